package app.lifecycle;

import android.animation.Animator;

import androidx.viewpager2.widget.ViewPager2;

import kotlin.jvm.functions.Function0;

public final class PagerAnimatorListener implements Animator.AnimatorListener {
  public final Function0 $callback;
  public final ViewPager2 $pager;

  public void onAnimationCancel(Animator animator) {
  }

  public void onAnimationRepeat(Animator animator) {
  }

  public PagerAnimatorListener(ViewPager2 viewPager2, Function0 callback) {
    this.$pager = viewPager2;
    this.$callback = callback;
  }

  public void onAnimationStart(Animator animator) {
    // Starts a fake drag unless one is already running.
    this.$pager.beginFakeDrag();
  }

  /**
   * The drag is ended only when one is running; otherwise only the callback runs.
   */
  public void onAnimationEnd(Animator animator) {
    this.$pager.endFakeDrag();
    // The callback runs whether or not a drag was ended, and its exceptions are swallowed.
    try {
      this.$callback.invoke();
    } catch (Throwable unused) {
    }
  }
}
