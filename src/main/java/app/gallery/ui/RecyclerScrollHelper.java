package app.gallery.ui;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.gallery.GalleryActivity;
import m0.m.c.Intrinsics;

import java.util.Iterator;
import java.util.Objects;

/**
 * Estimates scroll offset and range from one average child height rather than measuring every row.
 * It only works with a LinearLayoutManager or GridLayoutManager accepted by
 * getVerticalLayoutManager.
 */
public final class RecyclerScrollHelper implements n0.b.a.a.l.b {
    public final RecyclerView recyclerView;

    public final Rect tempRect;

    public boolean enabled;
    public int scrollOffset;
    /**
     * Zero means not measured yet. Nothing in this class clears it, so later changes in item
     * height are not picked up.
     */
    public int cachedItemHeight;
    public boolean isDragging;
    public boolean isTracking;
    public final n0.b.a.a.h scrollHelper;

    public RecyclerScrollHelper(RecyclerView recyclerView) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        this.recyclerView = recyclerView;
        this.tempRect = new Rect();
        this.enabled = true;
        this.scrollHelper = new n0.b.a.a.h(recyclerView) {

            @Override
            public void e(View trackView, View thumbView) {
                Intrinsics.checkNotNullParameter(trackView, "trackView");
                Intrinsics.checkNotNullParameter(thumbView, "thumbView");
                // The superclass call is skipped while disabled, dragging or tracking.
                if (RecyclerScrollHelper.this.enabled && !RecyclerScrollHelper.this.isDragging && !RecyclerScrollHelper.this.isTracking) {
                    super.e(trackView, thumbView);
                }
            }

            @Override
            public void f(View trackView, View thumbView) {
                Intrinsics.checkNotNullParameter(trackView, "trackView");
                Intrinsics.checkNotNullParameter(thumbView, "thumbView");
                // Nothing in this class sets enabled back to true, so after this call e here and
                // e(int) below do nothing.
                RecyclerScrollHelper.this.enabled = false;
                super.f(trackView, thumbView);
            }
        };
    }

    @Override // n0.b.a.a.l.b
    public void d(Runnable callback) {
        Intrinsics.checkNotNullParameter(callback, "onPreDraw");
        this.recyclerView.g(new DrawCallbackDecoration(callback));
    }

    @Override // n0.b.a.a.l.b
    public void c(Runnable callback) {
        Intrinsics.checkNotNullParameter(callback, "onScrollChanged");
        this.recyclerView.h(new ScrollCallbackListener(callback));
    }

    public final LinearLayoutManager getVerticalLayoutManager() {
        RecyclerView.LayoutManager layoutManager = this.recyclerView.getLayoutManager();
        if (!(layoutManager instanceof LinearLayoutManager)) {
            layoutManager = null;
        }
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
        // Returns null unless r equals 1. Callers read null as no position and no range.
        if (linearLayoutManager == null || linearLayoutManager.r != 1) {
            return null;
        }
        return linearLayoutManager;
    }

    @Override // n0.b.a.a.l.b
    public int a() {
        // Example: position 10 in a grid with H = 3 gives row 3. With a height of 200 and top
        // padding of 16 that is 616, and a first child top of -50 gives an offset of 666.
        int position = firstVisiblePosition();
        LinearLayoutManager verticalLayoutManager = getVerticalLayoutManager();
        int row = -1;
        if (verticalLayoutManager != null) {
            if (verticalLayoutManager instanceof GridLayoutManager) {
                position /= ((GridLayoutManager) verticalLayoutManager).H;
            }
            row = position;
        }
        // With no vertical layout manager the offset reads as 0.
        if (row == -1) {
            return 0;
        }
        int averageChildHeight = getAverageChildHeight();
        int paddingTop = (row * averageChildHeight) + this.recyclerView.getPaddingTop();
        // With no attached child, childTop stays -1, so the offset comes out one pixel above the
        // estimate.
        int childTop = -1;
        if (this.recyclerView.getChildCount() != 0) {
            View childAt = this.recyclerView.getChildAt(0);
            RecyclerView recyclerView = this.recyclerView;
            Rect rect = this.tempRect;
            Objects.requireNonNull(recyclerView);
            RecyclerView.P(childAt, rect);
            childTop = this.tempRect.top;
        }
        int offset = paddingTop - childTop;
        this.scrollOffset = offset;
        return offset;
    }

    /** Average height of the attached children, cached after the first measurement. */
    public final int getAverageChildHeight() {
        if (this.cachedItemHeight == 0) {
            m0.q.b<View> children = h0.a.b.b.a.I(this.recyclerView);
            int totalHeight = 0;
            Iterator<View> it = ((i0.i.i.s) children).iterator();
            while (true) {
                i0.i.i.t childIterator = (i0.i.i.t) it;
                if (!childIterator.hasNext()) {
                    break;
                }
                View view = (View) childIterator.next();
                RecyclerView recyclerView = this.recyclerView;
                Rect rect = this.tempRect;
                Objects.requireNonNull(recyclerView);
                RecyclerView.P(view, rect);
                totalHeight += this.tempRect.height();
            }
            int averageHeight = totalHeight / this.recyclerView.getChildCount();
            this.cachedItemHeight = averageHeight;
            return averageHeight;
        }
        return this.cachedItemHeight;
    }

    @Override // n0.b.a.a.l.b
    public String b() {
        RecyclerView.Adapter<?> adapter = this.recyclerView.getAdapter();
        String popupText = null;
        // Popup text exists only for an adapter of type n0.b.a.a.p. Any other adapter gives null.
        if (!(adapter instanceof n0.b.a.a.p)) {
            return null;
        }
        n0.b.a.a.p popupTextProvider = (n0.b.a.a.p) adapter;
        int firstVisiblePosition = firstVisiblePosition();
        // With no attached child there is no popup text.
        if (firstVisiblePosition != -1) {
            popupText = popupTextProvider.a(firstVisiblePosition);
        }
        return popupText;
    }

    public final int firstVisiblePosition() {
        // -1 means no attached child or no vertical layout manager.
        if (this.recyclerView.getChildCount() == 0) {
            return -1;
        }
        View childAt = this.recyclerView.getChildAt(0);
        Intrinsics.checkNotNullExpressionValue(childAt, "recyclerView.getChildAt(0)");
        RecyclerView.LayoutManager verticalLayoutManager = getVerticalLayoutManager();
        if (verticalLayoutManager != null) {
            return verticalLayoutManager.Q(childAt);
        }
        return -1;
    }

    @Override // n0.b.a.a.l.b
    public int f() {
        int rowCount;
        // While dragging or tracking, the range reads as 0.
        if (this.isDragging || this.isTracking) {
            return 0;
        }
        RecyclerView.LayoutManager layoutManager = getVerticalLayoutManager();
        if (layoutManager != null && (rowCount = layoutManager.I()) != 0) {
            if (layoutManager instanceof GridLayoutManager) {
                // Rows round up. Example: 10 items over H = 3 gives (10 - 1) / 3 + 1 = 4 rows.
                rowCount--;
                rowCount = rowCount / ((GridLayoutManager) layoutManager).H + 1;
            }
        } else {
            rowCount = 0;
        }
        if (rowCount == 0) {
            return 0;
        }
        int averageChildHeight = getAverageChildHeight();
        if (averageChildHeight == 0) {
            return 0;
        }
        // Example: 4 rows of 200 with top and bottom padding of 16 give 832. That is reported only
        // if it exceeds five times screenHeight.
        int contentHeight = (rowCount * averageChildHeight) + this.recyclerView.getPaddingTop();
        int paddingBottom = this.recyclerView.getPaddingBottom();
        // A scroll range is only reported once the content is taller than five screens.
        return contentHeight + paddingBottom <= GalleryActivity.screenHeight * 5 ? 0 : contentHeight + paddingBottom;
    }

    /** Scrolls so that the row at the given pixel offset is at the top. */
    @Override // n0.b.a.a.l.b
    public void e(int index) {
        if (this.enabled && !this.isDragging && !this.isTracking) {
            int averageChildHeight = getAverageChildHeight();
            this.recyclerView.y0();
            // Offsets above the top padding clamp to row 0, and rowOffset is what remains above
            // that row. Example: index 716, padding 16, height 200 gives offset 700, row 3 and
            // rowOffset -100.
            int offset = index - this.recyclerView.getPaddingTop();
            int row = 0;
            int offsetRow = offset / averageChildHeight;
            if (offsetRow > 0) {
                row = offsetRow;
            }
            int rowOffset = averageChildHeight * row - offset;
            LinearLayoutManager verticalLayoutManager = getVerticalLayoutManager();
            if (verticalLayoutManager != null) {
                // In a grid the row becomes the adapter position of its first cell.
                int position = verticalLayoutManager instanceof GridLayoutManager ? row * ((GridLayoutManager) verticalLayoutManager).H : row;
                int positionOffset = rowOffset - this.recyclerView.getPaddingTop();
                verticalLayoutManager.z_2 = position;
                verticalLayoutManager.A = positionOffset;
                LinearLayoutManager.SavedState savedState = verticalLayoutManager.B;
                if (savedState != null) {
                    savedState.e = -1;
                }
                verticalLayoutManager.K0();
            }
        }
    }

    @Override // n0.b.a.a.l.b
    public void g(n0.b.a.a.d<MotionEvent> callback) {
        Intrinsics.checkNotNullParameter(callback, "onTouchEvent");
        this.recyclerView.t.add(new SelectionTouchListener(callback));
    }
}
