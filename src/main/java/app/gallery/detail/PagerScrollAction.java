/*
 * Completion step for PagerNextAction: if the pager is still present and visible, it animates over
 * 500 ms to the view model's current position, passing the full pager width, and ends with
 * EmptyAction so nothing follows.
 */
package app.gallery.detail;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import androidx.viewpager2.widget.ViewPager2;

import com.gallenor.R;

import app.util.AppUtilsKt;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class PagerScrollAction extends Lambda<Unit> implements Function0<Unit> {
    public final PagerNextAction owner;

    @Override
    public Unit invoke() {
        ViewPager2 viewPager2 = (ViewPager2) this.owner.owner.findCachedView(R.id.viewPager);
        // Visibility is checked again because the pager may have changed during the first
        // animation.
        if (viewPager2 != null && viewPager2.getVisibility() == android.view.View.VISIBLE) {
            ViewPager2 viewPager22 = (ViewPager2) this.owner.owner.findCachedView(R.id.viewPager);
            Intrinsics.checkNotNullExpressionValue(viewPager22, "viewPager");
            // Targets position while PagerNextAction targeted position + 1, so with position 3 it
            // goes from page 4 back to 3.
            AppUtilsKt.animateScrollToPage(viewPager22, (this.owner.owner).getViewModel().position, 500L, null, viewPager22.getWidth(), EmptyAction.INSTANCE);
        }
        return Unit.INSTANCE;
    }

    public PagerScrollAction(PagerNextAction pagerNextAction) {
        super(0);
        this.owner = pagerNextAction;
    }
}
