/*
 * Flips a shared on/off flag on each click and plays the Lottie view's half cycle toward the new
 * state over 500, with a no-op end callback.
 */
package app.detail.holder;

import app.util.AppUtilsKt;
import android.view.View;

import com.airbnb.lottie.LottieAnimationView;

import kotlin.jvm.internal.Ref.BooleanRef;

public final class ToggleAnimationClickListener implements View.OnClickListener {
    /**
     * The BooleanRef is shared with the code that built the listener, so the flipped value is
     * visible there too.
     */
    public final BooleanRef state;
    public final LottieAnimationView animationView;

    @Override
    public final void onClick(View view) {
        BooleanRef booleanRef = this.state;
        boolean z = !booleanRef.element;
        booleanRef.element = z;
        AppUtilsKt.animateHalfCycle(this.animationView, z, 500L, ToggleAnimationNoOp.instance);
    }

    public ToggleAnimationClickListener(BooleanRef booleanRef, LottieAnimationView lottieAnimationView) {
        this.state = booleanRef;
        this.animationView = lottieAnimationView;
    }
}
