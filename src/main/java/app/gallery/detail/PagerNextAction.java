/*
 * When the pager is present and visible, this callback animates it over 500 ms toward the page
 * after the view model's current position, passing a quarter of the pager width. It chains
 * PagerScrollAction as the completion, which animates back to the unchanged position.
 */
package app.gallery.detail;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import androidx.viewpager2.widget.ViewPager2;

import com.gallenor.R;

import app.util.AppUtilsKt;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class PagerNextAction extends Lambda<Unit> implements Function0<Unit> {
    public final GalleryDetailFragment owner;

    @Override
    public Unit invoke() {
        ViewPager2 viewPager2 = (ViewPager2) this.owner.findCachedView(R.id.viewPager);
        // A missing or hidden pager skips the animation and the chained step.
        if (viewPager2 != null && viewPager2.getVisibility() == android.view.View.VISIBLE) {
            ViewPager2 viewPager22 = (ViewPager2) this.owner.findCachedView(R.id.viewPager);
            Intrinsics.checkNotNullExpressionValue(viewPager22, "viewPager");
            // The target comes from the view model, not from the pager; for example, position 3
            // targets page 4.
            int position = (this.owner).getViewModel().position + 1;
            ViewPager2 viewPager23 = (ViewPager2) this.owner.findCachedView(R.id.viewPager);
            Intrinsics.checkNotNullExpressionValue(viewPager23, "viewPager");
            // For a pager 1080 wide this passes (int) (1080 * 0.25) = 270.
            AppUtilsKt.animateScrollToPage(viewPager22, position, 500L, null, (int) (((float) viewPager23.getWidth()) * 0.25f), new PagerScrollAction(this));
        }
        return Unit.INSTANCE;
    }

    public PagerNextAction(GalleryDetailFragment galleryDetailFragment) {
        super(0);
        this.owner = galleryDetailFragment;
    }
}
