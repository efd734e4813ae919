package app.lifecycle;

import android.animation.Animator;
import android.os.SystemClock;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;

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
    // Starts a drag on the pager's r helper, but only when fakeDragBy.b.f is not already 1.
    i0.i0.b.d fakeDragBy = this.$pager.r;
    boolean active = true;
    if (fakeDragBy.b.f != 1) {
      active = false;
    }
    if (!active) {
      fakeDragBy.g = 0;
      fakeDragBy.f = 0;
      fakeDragBy.h = SystemClock.uptimeMillis();
      VelocityTracker velocityTracker = fakeDragBy.d;
      // The tracker is created on the first start, with the fling cap read from the pager's
      // context. Later starts only clear it and keep the cap stored then.
      if (velocityTracker == null) {
        fakeDragBy.d = VelocityTracker.obtain();
        fakeDragBy.e = ViewConfiguration.get(fakeDragBy.a.getContext()).getScaledMaximumFlingVelocity();
      } else {
        velocityTracker.clear();
      }
      i0.i0.b.f fakeDragBy2 = fakeDragBy.b;
      fakeDragBy2.e = 4;
      fakeDragBy2.g(true);
      if (!fakeDragBy.b.e()) {
        fakeDragBy.c.y0();
      }
      long time = fakeDragBy.h;
      fakeDragBy.a(time, 0, 0.0f, 0.0f);
    }
  }

  /**
   * The drag is ended only when scrollState.m is set; otherwise only the callback runs.
   */
  public void onAnimationEnd(Animator animator) {
    i0.i0.b.d fakeDragBy = this.$pager.r;
    i0.i0.b.f scrollState = fakeDragBy.b;
    boolean pending = scrollState.m;
    if (pending) {
      boolean active = scrollState.f == 1;
      if (!active || pending) {
        scrollState.m = false;
        scrollState.h();
        i0.i0.b.f.a values = scrollState.g;
        if (values.c == 0) {
          int item = values.a;
          if (item != scrollState.h) {
            scrollState.c(item);
          }
          scrollState.d(0);
          scrollState.f();
        } else {
          scrollState.d(2);
        }
      }
      VelocityTracker velocityTracker = fakeDragBy.d;
      // Velocity is in pixels per second (1000 ms units), capped at the value stored when the
      // tracker was created.
      velocityTracker.computeCurrentVelocity(1000, fakeDragBy.e);
      int xVelocity = (int) velocityTracker.getXVelocity();
      int yVelocity = (int) velocityTracker.getYVelocity();
      // If fakeDragBy.c.J returns false, the pager scrolls by the snap view's remaining distance.
      // A zero distance is skipped.
      if (!fakeDragBy.c.J(xVelocity, yVelocity)) {
        ViewPager2 viewPager2 = fakeDragBy.a;
        View snapView = viewPager2.o.c(viewPager2.k);
        if (snapView != null) {
          int[] distance = viewPager2.o.b(viewPager2.k, snapView);
          if (distance[0] != 0 || distance[1] != 0) {
            viewPager2.n_2.r0(distance[0], distance[1]);
          }
        }
      }
    }
    // The callback runs whether or not a drag was ended, and its exceptions are swallowed.
    try {
      this.$callback.invoke();
    } catch (Throwable unused) {
    }
  }
}
