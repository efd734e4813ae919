/*
 * Cross-fades a ViewPager2 around a page switch, driven by progress values from 0 to 1.
 */
package app.lifecycle;

import android.view.ViewGroup;

import androidx.viewpager2.widget.ViewPager2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref.BooleanRef;

public final class PagerFade extends Lambda<Unit> implements Function1<Float, Unit> {
  public final int $page;
  public final ViewPager2 $pager;
  public final BooleanRef $state;

  public PagerFade(ViewPager2 viewPager2, BooleanRef state, int page) {
    super(1);
    this.$pager = viewPager2;
    this.$state = state;
    this.$page = page;
  }

  public Unit invoke(Float value) {
    float progress = value.floatValue();
    // At the first value of 0.5 or more, the pager jumps to the page without smooth scrolling, and
    // the shared flag blocks further jumps.
    if (!this.$state.element && progress >= 0.5f) {
      this.$state.element = true;
      this.$pager.setCurrentItem(this.$page, false);
    }
    ViewGroup viewGroup = this.$pager;
    // Alpha falls as 1 - 2p and then rises as 2p - 1, so 0.25 and 0.75 both give 0.5, and it
    // reaches 0 at the switch.
    if (progress < 0.5f) {
      progress = (float) (((double) 1) - ((double) progress) * 2.0d);
    } else {
      progress = (progress * 2) - 1;
    }
    viewGroup.setAlpha(progress);
    return Unit.INSTANCE;
  }
}
