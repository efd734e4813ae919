/*
 * Maps a ValueAnimator's fraction onto one half of a Lottie animation's progress.
 */
package app.lifecycle;

import android.animation.ValueAnimator;

import com.airbnb.lottie.LottieAnimationView;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ProgressUpdater implements ValueAnimator.AnimatorUpdateListener {
  public final Function1 $callback;
  public final boolean $reverse;
  public final LottieAnimationView $view;

  public final void onAnimationUpdate(ValueAnimator valueAnimator) {
    Intrinsics.checkNotNullParameter(valueAnimator, "animation");
    // Any Throwable from setting the progress is swallowed, so an update never throws back into
    // the animator.
    try {
      LottieAnimationView lottieAnimationView = this.$view;
      float f = 0.0f;
      // When not reversed, the upper half plays as fraction/2 + 0.5, so 0.4 gives 0.7; when
      // reversed, progress runs from 0 to 0.5.
      if (!this.$reverse) {
        f = 0.5f;
      }
      lottieAnimationView.setProgress((((float) valueAnimator.getAnimatedFraction()) / 2) + f);
    } catch (Throwable unused) {
    }
  }

  public ProgressUpdater(LottieAnimationView lottieAnimationView, long duration, boolean reverse, Function1 callback) {
    this.$view = lottieAnimationView;
    this.$reverse = reverse;
    this.$callback = callback;
  }
}
