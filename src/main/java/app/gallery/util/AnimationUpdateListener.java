/*
 * Animator update listener that passes the animator's current fraction to a one-argument callback
 * on every frame.
 */
package app.gallery.util;

import android.animation.ValueAnimator;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class AnimationUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final Function1 onProgress;
    public final Function0 onEnd;

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        Intrinsics.checkNotNullParameter(valueAnimator, "animation");
        // Errors from the callback are swallowed, so one failing frame does not stop later
        // updates.
        try {
            onProgress.invoke(valueAnimator.getAnimatedFraction());
        } catch (Throwable unused) {
        }
    }

    public AnimationUpdateListener(long j, Function1 function1, Function0 function0) {
        onProgress = function1;
        onEnd = function0;
    }
}
