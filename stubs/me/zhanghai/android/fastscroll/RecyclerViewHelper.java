// Stand-in for the RecyclerView helper of the AndroidFastScroll library (not served by the registry):
// how a RecyclerView reports and changes its scroll position to the fast scroller.
package me.zhanghai.android.fastscroll;

import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

class RecyclerViewHelper implements FastScroller.ViewHelper {
    private final RecyclerView view;

    RecyclerViewHelper(RecyclerView view) {
        this.view = view;
    }

    @Override
    public void addOnPreDrawListener(final Runnable onPreDraw) {
        view.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
                onPreDraw.run();
            }
        });
    }

    @Override
    public void addOnScrollChangedListener(final Runnable onScrollChanged) {
        view.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                onScrollChanged.run();
            }
        });
    }

    @Override
    public void addOnTouchEventListener(final Predicate<MotionEvent> onTouchEvent) {
        view.addOnItemTouchListener(new RecyclerView.SimpleOnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent event) {
                return onTouchEvent.test(event);
            }

            @Override
            public void onTouchEvent(RecyclerView recyclerView, MotionEvent event) {
                onTouchEvent.test(event);
            }
        });
    }

    @Override
    public int getScrollRange() {
        return view.computeVerticalScrollRange();
    }

    @Override
    public int getScrollOffset() {
        return view.computeVerticalScrollOffset();
    }

    @Override
    public void scrollTo(int offset) {
        view.stopScroll();
        view.scrollBy(0, offset - getScrollOffset());
    }

    @Override
    public String getPopupText() {
        RecyclerView.Adapter<?> adapter = view.getAdapter();
        if (!(adapter instanceof PopupTextProvider) || view.getChildCount() == 0) {
            return null;
        }
        View first = view.getChildAt(0);
        int position = view.getChildAdapterPosition(first);
        return position == RecyclerView.NO_POSITION ? null : ((PopupTextProvider) adapter).getPopupText(position);
    }
}
