/*
 * Turns animator ticks into ViewPager2 fake drags, keeping the last animated value in the shared
 * state ref.
 */
package app.lifecycle

import android.animation.ValueAnimator
import androidx.viewpager2.widget.ViewPager2
import kotlin.jvm.internal.Ref

class PagerAnimationListener(
  private val pager: ViewPager2,
  private val state: Ref.IntRef
) : ValueAnimator.AnimatorUpdateListener {

  override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
    runCatching {
      val newVal = valueAnimator.animatedValue as Int
      // From 0 to 40, drags by -40.
      pager.fakeDragBy(-(newVal - state.element).toFloat())
      state.element = newVal
    }
  }
}
