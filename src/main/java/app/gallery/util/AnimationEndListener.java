/*
 * Animator listener that runs a stored no-argument action when the animation ends. Start, repeat
 * and cancel only check that the animator is non-null and do nothing else.
 */
package app.gallery.util;

import android.animation.Animator;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class AnimationEndListener implements Animator.AnimatorListener {
    public final Function1 onFinish;
    public final Function0 onEndAction;

    public AnimationEndListener(long j, Function1 function1, Function0 function0) {
        onFinish = function1;
        onEndAction = function0;
    }

    @Override
    public void onAnimationStart(Animator animator) {
        Intrinsics.checkParameterIsNotNull(animator, "animator");
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
        Intrinsics.checkParameterIsNotNull(animator, "animator");
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        Intrinsics.checkParameterIsNotNull(animator, "animator");
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        Intrinsics.checkParameterIsNotNull(animator, "animator");
        // Any Throwable from the end action is caught and dropped here, so it never reaches the
        // animator that dispatched the end callback.
        try {
            onEndAction.invoke();
        } catch (Throwable unused) {
        }
    }
}
