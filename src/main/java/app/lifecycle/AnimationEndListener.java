/*
 * Animator listener that passes its Lottie view to a callback when the animation ends; start,
 * repeat and cancel only check that the animator is non-null.
 */
package app.lifecycle;

import android.animation.Animator;

import com.airbnb.lottie.LottieAnimationView;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class AnimationEndListener implements Animator.AnimatorListener {
  public final Function1 $callback;
  public final LottieAnimationView $view;

  public void onAnimationCancel(Animator animator) {
    Intrinsics.checkParameterIsNotNull(animator, "animator");
  }

  public void onAnimationRepeat(Animator animator) {
    Intrinsics.checkParameterIsNotNull(animator, "animator");
  }

  public AnimationEndListener(LottieAnimationView lottieAnimationView, long duration, boolean reverse, Function1 callback) {
    this.$view = lottieAnimationView;
    this.$callback = callback;
  }

  public void onAnimationStart(Animator animator) {
    Intrinsics.checkParameterIsNotNull(animator, "animator");
  }

  public void onAnimationEnd(Animator animator) {
    Intrinsics.checkParameterIsNotNull(animator, "animator");
    // Any Throwable from the callback is caught and dropped here, so it never reaches the animator
    // dispatching the end event.
    try {
      this.$callback.invoke(this.$view);
    } catch (Throwable unused) {
    }
  }
}
