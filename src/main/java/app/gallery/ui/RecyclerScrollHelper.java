/*
 * Adapts a RecyclerView to the fast scroller's ViewHelper by estimating scroll offset, range and
 * target from rows of average child height, rather than measuring every item. The offset, the
 * range and scrollTo all go through getVerticalLayoutManager and getAverageChildHeight, which
 * share tempRect and the cached height. The scroller's callbacks are attached as an item
 * decoration, a scroll listener and an item touch listener. The enabled, isDragging and isTracking
 * flags gate showing the scrollbar, reporting a range and scrolling.
 */
package app.gallery.ui;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.gallery.GalleryActivity;
import kotlin.jvm.internal.Intrinsics;

import java.util.Objects;

import me.zhanghai.android.fastscroll.DefaultAnimationHelper;
import me.zhanghai.android.fastscroll.FastScroller;
import me.zhanghai.android.fastscroll.PopupTextProvider;
import me.zhanghai.android.fastscroll.Predicate;

public final class RecyclerScrollHelper implements FastScroller.ViewHelper {
    public final RecyclerView recyclerView;

    /**
     * Reused by every getDecoratedBoundsWithMargins call, so each caller reads the bounds before
     * the next fill overwrites them.
     */
    public final Rect tempRect;

    public boolean enabled;
    /**
     * Holds the last value computed by getScrollOffset.
     */
    public int scrollOffset;
    /**
     * Zero means not measured yet. Once a nonzero average is stored it is returned as is, so later
     * changes in item height are not picked up.
     */
    public int cachedItemHeight;
    public boolean isDragging;
    public boolean isTracking;
    public final DefaultAnimationHelper scrollHelper;

    public RecyclerScrollHelper(RecyclerView recyclerView) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        this.recyclerView = recyclerView;
        this.tempRect = new Rect();
        this.enabled = true;
        // Wraps the library's default animation so that showing the scrollbar respects the flags
        // kept by this helper.
        this.scrollHelper = new DefaultAnimationHelper(recyclerView) {

            @Override
            public void showScrollbar(View trackView, View thumbView) {
                Intrinsics.checkNotNullParameter(trackView, "trackView");
                Intrinsics.checkNotNullParameter(thumbView, "thumbView");
                if (RecyclerScrollHelper.this.enabled && !RecyclerScrollHelper.this.isDragging && !RecyclerScrollHelper.this.isTracking) {
                    super.showScrollbar(trackView, thumbView);
                }
            }

            @Override
            public void hideScrollbar(View trackView, View thumbView) {
                Intrinsics.checkNotNullParameter(trackView, "trackView");
                Intrinsics.checkNotNullParameter(thumbView, "thumbView");
                // Nothing in this class sets enabled back to true, so after this call showScrollbar
                // here and scrollTo below do nothing.
                RecyclerScrollHelper.this.enabled = false;
                super.hideScrollbar(trackView, thumbView);
            }
        };
    }

    @Override
    public void addOnPreDrawListener(Runnable callback) {
        Intrinsics.checkNotNullParameter(callback, "onPreDraw");
        // An item decoration's onDraw runs on every draw of the RecyclerView, which serves as the
        // pre-draw hook.
        this.recyclerView.addItemDecoration(new DrawCallbackDecoration(callback));
    }

    @Override
    public void addOnScrollChangedListener(Runnable callback) {
        Intrinsics.checkNotNullParameter(callback, "onScrollChanged");
        // Every onScrolled notification runs the callback, so programmatic scrolls from scrollTo
        // also report a change.
        this.recyclerView.addOnScrollListener(new ScrollCallbackListener(callback));
    }

    public final LinearLayoutManager getVerticalLayoutManager() {
        RecyclerView.LayoutManager layoutManager = this.recyclerView.getLayoutManager();
        // A layout manager that is not linear is treated the same as a missing one.
        if (!(layoutManager instanceof LinearLayoutManager)) {
            layoutManager = null;
        }
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
        // Returns null unless the orientation is vertical. Callers read null as no position and no
        // range.
        if (linearLayoutManager == null || linearLayoutManager.getOrientation() != RecyclerView.VERTICAL) {
            return null;
        }
        return linearLayoutManager;
    }

    @Override
    public int getScrollOffset() {
        // Example: position 10 in a grid of 3 spans gives row 3. With a height of 200 and top
        // padding of 16 that is 616, and a first child top of -50 gives an offset of 666.
        int position = firstVisiblePosition();
        LinearLayoutManager verticalLayoutManager = getVerticalLayoutManager();
        // row stays -1 when there is no vertical linear manager, and the offset is then reported
        // as 0.
        int row = -1;
        if (verticalLayoutManager != null) {
            if (verticalLayoutManager instanceof GridLayoutManager) {
                position /= ((GridLayoutManager) verticalLayoutManager).getSpanCount();
            }
            row = position;
        }
        if (row == -1) {
            return 0;
        }
        int averageChildHeight = getAverageChildHeight();
        int paddingTop = (row * averageChildHeight) + this.recyclerView.getPaddingTop();
        int childTop = -1;
        if (this.recyclerView.getChildCount() != 0) {
            View childAt = this.recyclerView.getChildAt(0);
            RecyclerView recyclerView = this.recyclerView;
            Rect rect = this.tempRect;
            Objects.requireNonNull(recyclerView);
            recyclerView.getDecoratedBoundsWithMargins(childAt, rect);
            childTop = this.tempRect.top;
        }
        int offset = paddingTop - childTop;
        this.scrollOffset = offset;
        return offset;
    }

    /** Average height of the attached children, cached after the first measurement. */
    public final int getAverageChildHeight() {
        // Measuring is repeated while the cache is 0, so a list with no attached children measures
        // again on every call.
        if (this.cachedItemHeight == 0) {
            int totalHeight = 0;
            for (int index = 0; index < this.recyclerView.getChildCount(); index++) {
                View view = this.recyclerView.getChildAt(index);
                RecyclerView recyclerView = this.recyclerView;
                Rect rect = this.tempRect;
                Objects.requireNonNull(recyclerView);
                recyclerView.getDecoratedBoundsWithMargins(view, rect);
                totalHeight += this.tempRect.height();
            }
            // Example: children of 200, 210 and 190 pixels give 600 / 3 = 200; integer division
            // drops any remainder.
            int averageHeight = this.recyclerView.getChildCount() == 0 ? 0 : totalHeight / this.recyclerView.getChildCount();
            this.cachedItemHeight = averageHeight;
            return averageHeight;
        }
        return this.cachedItemHeight;
    }

    @Override
    public String getPopupText() {
        RecyclerView.Adapter<?> adapter = this.recyclerView.getAdapter();
        String popupText = null;
        // Popup text exists only for an adapter that is a PopupTextProvider. Any other adapter
        // gives null.
        if (!(adapter instanceof PopupTextProvider)) {
            return null;
        }
        PopupTextProvider popupTextProvider = (PopupTextProvider) adapter;
        int firstVisiblePosition = firstVisiblePosition();
        // -1 means no attached children or no vertical linear manager, which also yields null.
        if (firstVisiblePosition != -1) {
            popupText = popupTextProvider.getPopupText(firstVisiblePosition);
        }
        return popupText;
    }

    /**
     * Child 0 is taken as the first visible item, and its adapter position comes from the layout
     * manager. Without children or a vertical linear manager this returns -1.
     */
    public final int firstVisiblePosition() {
        if (this.recyclerView.getChildCount() == 0) {
            return -1;
        }
        View childAt = this.recyclerView.getChildAt(0);
        Intrinsics.checkNotNullExpressionValue(childAt, "recyclerView.getChildAt(0)");
        RecyclerView.LayoutManager verticalLayoutManager = getVerticalLayoutManager();
        if (verticalLayoutManager != null) {
            return verticalLayoutManager.getPosition(childAt);
        }
        return -1;
    }

    @Override
    public int getScrollRange() {
        int rowCount;
        // While the scroller is dragging or tracking, the range is reported as 0.
        if (this.isDragging || this.isTracking) {
            return 0;
        }
        RecyclerView.LayoutManager layoutManager = getVerticalLayoutManager();
        if (layoutManager != null && (rowCount = layoutManager.getItemCount()) != 0) {
            if (layoutManager instanceof GridLayoutManager) {
                // Rows round up. Example: 10 items over 3 spans gives (10 - 1) / 3 + 1 = 4 rows.
                rowCount--;
                rowCount = rowCount / ((GridLayoutManager) layoutManager).getSpanCount() + 1;
            }
        } else {
            rowCount = 0;
        }
        // rowCount is 0 for a missing or non-vertical linear manager or for an empty adapter.
        if (rowCount == 0) {
            return 0;
        }
        int averageChildHeight = getAverageChildHeight();
        // A zero average height means nothing could be measured, so no range is reported.
        if (averageChildHeight == 0) {
            return 0;
        }
        // Example: 4 rows of 200 with top and bottom padding of 16 give 816 + 16 = 832.
        int contentHeight = (rowCount * averageChildHeight) + this.recyclerView.getPaddingTop();
        int paddingBottom = this.recyclerView.getPaddingBottom();
        // A scroll range is only reported once the content is taller than five screens.
        return contentHeight + paddingBottom <= GalleryActivity.screenHeight * 5 ? 0 : contentHeight + paddingBottom;
    }

    /** Scrolls so that the row at the given pixel offset is at the top. */
    @Override
    public void scrollTo(int index) {
        // Requests are ignored while disabled, dragging or tracking.
        if (this.enabled && !this.isDragging && !this.isTracking) {
            int averageChildHeight = getAverageChildHeight();
            this.recyclerView.stopScroll();
            // index is a pixel offset in the same estimated space as getScrollOffset, so the top
            // padding is removed first.
            int offset = index - this.recyclerView.getPaddingTop();
            int row = 0;
            int offsetRow = offset / averageChildHeight;
            // An offset above the top padding gives a negative row, which is clamped to row 0.
            if (offsetRow > 0) {
                row = offsetRow;
            }
            // Example: offset 650 with a height of 200 gives row 3 and 600 - 650 = -50, the part
            // of that row that sits above the top.
            int rowOffset = averageChildHeight * row - offset;
            LinearLayoutManager verticalLayoutManager = getVerticalLayoutManager();
            if (verticalLayoutManager != null) {
                // A grid row maps back to its first position; row 3 with 3 spans is position 9.
                int position = verticalLayoutManager instanceof GridLayoutManager ? row * ((GridLayoutManager) verticalLayoutManager).getSpanCount() : row;
                // Continuing the example with a top padding of 16, -50 becomes -66, the offset
                // passed for that position.
                int positionOffset = rowOffset - this.recyclerView.getPaddingTop();
                verticalLayoutManager.scrollToPositionWithOffset(position, positionOffset);
            }
        }
    }

    @Override
    public void addOnTouchEventListener(Predicate<MotionEvent> callback) {
        Intrinsics.checkNotNullParameter(callback, "onTouchEvent");
        this.recyclerView.addOnItemTouchListener(new SelectionTouchListener(callback));
    }
}
