/*
 * Flips the dynamic item size choice on each click and updates both its title text and its check
 * animation to match. The choice lives in a Ref shared with whoever created this listener, so it
 * can be read once the dialog is confirmed.
 */
package app.gallery.ui;

import android.view.View;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.gallenor.R;

import app.util.AppUtilsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

public final class DynamicSizeToggleListener implements View.OnClickListener {
    public final Ref.BooleanRef dynamicSize;
    public final TextView titleText;
    public final LottieAnimationView dynamicSizeCheck;

    public DynamicSizeToggleListener(Ref.BooleanRef booleanRef, TextView textView, LottieAnimationView lottieAnimationView) {
        this.dynamicSize = booleanRef;
        this.titleText = textView;
        this.dynamicSizeCheck = lottieAnimationView;
    }

    // Sets the message that matches the current toggle state.
    static final class TitleUpdater extends Lambda<Unit> implements Function1<TextView, Unit> {
        final DynamicSizeToggleListener listener;

        TitleUpdater(DynamicSizeToggleListener dynamicSizeToggleListener) {
            super(1);
            this.listener = dynamicSizeToggleListener;
        }

        @Override
        public Unit invoke(TextView obj) {
            // The Ref is read when this runs, so the text follows the state the Ref holds then:
            // true shows the on message and false the off message.
            obj.setText(this.listener.dynamicSize.element ? R.string.dynamic_size_on_message : R.string.dynamic_size_off_message);
            return Unit.INSTANCE;
        }
    }

    @Override
    public final void onClick(View view) {
        // Flipped first so the title updater and the animation below both see the new state.
        this.dynamicSize.element = !this.dynamicSize.element;
        TextView textView = this.titleText;
        AppUtilsKt.fadeAnimateDo(textView, new TitleUpdater(this));
        LottieAnimationView lottieAnimationView = this.dynamicSizeCheck;
        Intrinsics.checkNotNullExpressionValue(lottieAnimationView, "dynamicSizeCheck");
        // Plays a half cycle over 500 ms toward the new state; the end callback does nothing.
        AppUtilsKt.animateHalfCycle(lottieAnimationView, this.dynamicSize.element, 500L, DynamicSizeNoOpListener.INSTANCE);
    }
}
