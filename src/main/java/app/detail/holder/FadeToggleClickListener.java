/*
 * On each click, flips a shared on/off flag, plays the Lottie view's half cycle toward the new
 * state, and fades a caption in or out over the same 500 duration. A generation counter ties each
 * click's caption callbacks to that click, so a later click silences the callbacks of earlier
 * ones.
 */
package app.detail.holder;

import app.util.AppUtilsKt;
import android.view.View;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref.BooleanRef;

public final class FadeToggleClickListener implements View.OnClickListener {
    /**
     * The BooleanRef is shared with whoever built the listener, so the flag flipped here is the
     * same one they read.
     */
    public final BooleanRef state;
    public final LottieAnimationView animationView;
    public final TextView caption;
    /**
     * Incremented on every click; callbacks that captured an older value return without touching
     * the caption.
     */
    private int generation;

    @Override
    public final void onClick(View view) {
        BooleanRef booleanRef = this.state;
        boolean z = !booleanRef.element;
        booleanRef.element = z;
        // For example, two quick clicks capture gen 1 and 2, and once generation is 2 the first
        // click's alpha updates and hide step do nothing.
        final int gen = ++this.generation;
        AppUtilsKt.animateHalfCycle(this.animationView, z, 500L, FadeAnimationNoOp.instance);
        // Hides the caption once it has faded out.
        final class HideCaptionAction extends Lambda<Unit> implements Function0<Unit> {
            @Override
            public Unit invoke() {
                if (gen != FadeToggleClickListener.this.generation) return Unit.INSTANCE;
                AppUtilsKt.setVisible(FadeToggleClickListener.this.caption, false);
                return Unit.INSTANCE;
            }

            HideCaptionAction() {
                super(0);
            }
        }
        Function0<Unit> function0 = null;
        if (this.state.element) {
            // Turning on starts fully transparent and makes the caption visible first, so the
            // fade-in can be seen.
            this.caption.setAlpha(0.0f);
            AppUtilsKt.setVisible(this.caption, true);
        } else {
            this.caption.setAlpha(1.0f);
            // Turning off starts opaque; the hide step is handed to animateFloat instead of
            // running now, so the caption stays visible while it fades.
            function0 = new HideCaptionAction();
        }
        // Fades the caption in when the state is on, out otherwise.
        final class CaptionAlphaUpdate extends Lambda<Unit> implements Function1<Float, Unit> {
            @Override
            public Unit invoke(Float value) {
                if (gen != FadeToggleClickListener.this.generation) return Unit.INSTANCE;
                float f = value.floatValue();
                float f2 = 1.0f - f;
                // A value of 0.25 gives alpha 0.25 when turning on and 0.75 when turning off.
                FadeToggleClickListener.this.caption.setAlpha(FadeToggleClickListener.this.state.element ? f : f2);
                return Unit.INSTANCE;
            }

            CaptionAlphaUpdate() {
                super(1);
            }
        }
        AppUtilsKt.animateFloat(500L, function0, new CaptionAlphaUpdate());
    }

    public FadeToggleClickListener(BooleanRef booleanRef, LottieAnimationView lottieAnimationView, TextView textView) {
        this.state = booleanRef;
        this.animationView = lottieAnimationView;
        this.caption = textView;
    }
}
