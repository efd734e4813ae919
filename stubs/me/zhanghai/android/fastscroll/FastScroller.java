// Stand-in for me.zhanghai.android.fastscroll.FastScroller of the AndroidFastScroll library
// (me.zhanghai.android.fastscroll:library, not served by the registry): the members GalleNor calls.
// A track and a thumb are drawn in the view's overlay at its end edge; the thumb follows the scroll
// position, dragging it scrolls the view, and while it is dragged a popup shows the text the view
// helper gives for the position (styled by the popup style, in FrameLayout params whose gravity and
// end margin place it). The bar hides after a pause when the animation helper says so.
package me.zhanghai.android.fastscroll;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.util.Consumer;

public class FastScroller {

    /** How the scrolled view reports and changes its scroll position. */
    public interface ViewHelper {
        void addOnPreDrawListener(Runnable onPreDraw);

        void addOnScrollChangedListener(Runnable onScrollChanged);

        void addOnTouchEventListener(Predicate<MotionEvent> onTouchEvent);

        int getScrollRange();

        int getScrollOffset();

        void scrollTo(int offset);

        default String getPopupText() {
            return null;
        }
    }

    /** How the scroll bar and the popup appear and disappear. */
    public interface AnimationHelper {
        void showScrollbar(View trackView, View thumbView);

        void hideScrollbar(View trackView, View thumbView);

        boolean isScrollbarAutoHideEnabled();

        int getScrollbarAutoHideDelayMillis();

        void showPopup(View popupView);

        void hidePopup(View popupView);
    }

    private final ViewGroup view;
    private final ViewHelper viewHelper;
    private final AnimationHelper animationHelper;
    private final int barWidth;
    private final int touchTargetWidth;
    private final int minThumbHeight;
    private final View trackView;
    private final View thumbView;
    private final TextView popupView;
    private final Runnable autoHideScrollbarRunnable = new Runnable() {
        @Override
        public void run() {
            if (!dragging) {
                animationHelper.hideScrollbar(trackView, thumbView);
            }
        }
    };

    private boolean scrollbarEnabled;
    private int thumbHeight;
    private int thumbOffset;
    private boolean dragging;
    private float dragStartY;
    private int dragStartThumbOffset;

    public FastScroller(ViewGroup view, ViewHelper viewHelper, Consumer<TextView> popupStyle,
                        AnimationHelper animationHelper) {
        this.view = view;
        this.viewHelper = viewHelper;
        this.animationHelper = animationHelper;
        float density = view.getResources().getDisplayMetrics().density;
        barWidth = Math.round(6 * density);
        touchTargetWidth = Math.round(32 * density);
        minThumbHeight = Math.round(48 * density);

        trackView = new View(view.getContext());
        trackView.setBackground(new ColorDrawable(0x1F000000));
        thumbView = new View(view.getContext());
        thumbView.setBackground(new ColorDrawable(0xFF757575));
        popupView = new TextView(view.getContext());
        popupView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL | Gravity.END));
        popupView.setTextColor(Color.WHITE);
        if (popupStyle != null) {
            popupStyle.accept(popupView);
        } else {
            popupView.setBackground(new ColorDrawable(0xDD424242));
            popupView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28);
            popupView.setGravity(Gravity.CENTER);
            int padding = Math.round(12 * density);
            popupView.setPadding(padding, padding, padding, padding);
        }
        popupView.setAlpha(0);
        view.getOverlay().add(trackView);
        view.getOverlay().add(thumbView);
        view.getOverlay().add(popupView);

        viewHelper.addOnPreDrawListener(new Runnable() {
            @Override
            public void run() {
                onPreDraw();
            }
        });
        viewHelper.addOnScrollChangedListener(new Runnable() {
            @Override
            public void run() {
                onScrollChanged();
            }
        });
        viewHelper.addOnTouchEventListener(new Predicate<MotionEvent>() {
            @Override
            public boolean test(MotionEvent event) {
                return onTouchEvent(event);
            }
        });
        postAutoHideScrollbar();
    }

    private boolean isRtl() {
        return view.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }

    private int getTrackHeight() {
        return view.getHeight() - view.getPaddingTop() - view.getPaddingBottom();
    }

    /** How far the view can scroll; 0 or less means it fits and gets no scroll bar. */
    private int getScrollOffsetRange() {
        return viewHelper.getScrollRange() - view.getHeight();
    }

    private void onPreDraw() {
        int scrollOffsetRange = getScrollOffsetRange();
        scrollbarEnabled = scrollOffsetRange > 0;
        int trackHeight = getTrackHeight();
        thumbHeight = scrollbarEnabled
                ? Math.max(minThumbHeight, (int) ((long) trackHeight * view.getHeight() / viewHelper.getScrollRange()))
                : 0;
        thumbHeight = Math.min(thumbHeight, trackHeight);
        int thumbOffsetRange = trackHeight - thumbHeight;
        if (!dragging) {
            thumbOffset = scrollbarEnabled
                    ? (int) ((long) thumbOffsetRange * viewHelper.getScrollOffset() / scrollOffsetRange)
                    : 0;
        }
        thumbOffset = Math.max(0, Math.min(thumbOffset, thumbOffsetRange));
        int visibility = scrollbarEnabled ? View.VISIBLE : View.INVISIBLE;
        trackView.setVisibility(visibility);
        thumbView.setVisibility(visibility);
        int left = isRtl() ? 0 : view.getWidth() - barWidth;
        int top = view.getPaddingTop();
        layoutView(trackView, left, top, barWidth, trackHeight);
        layoutView(thumbView, left, top + thumbOffset, barWidth, thumbHeight);
        if (dragging) {
            popupView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            int width = popupView.getMeasuredWidth();
            int height = popupView.getMeasuredHeight();
            int margin = ((FrameLayout.LayoutParams) popupView.getLayoutParams()).getMarginEnd();
            int popupLeft = isRtl() ? barWidth + margin : view.getWidth() - barWidth - margin - width;
            int popupTop = Math.max(top, Math.min(top + thumbOffset + thumbHeight / 2 - height / 2, top + trackHeight - height));
            layoutView(popupView, popupLeft, popupTop, width, height);
        }
    }

    private static void layoutView(View child, int left, int top, int width, int height) {
        child.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        child.layout(left, top, left + width, top + height);
    }

    private void onScrollChanged() {
        if (!scrollbarEnabled && getScrollOffsetRange() <= 0) {
            return;
        }
        animationHelper.showScrollbar(trackView, thumbView);
        postAutoHideScrollbar();
    }

    private boolean isInTouchTarget(float x, float y) {
        boolean inColumn = isRtl() ? x < touchTargetWidth : x >= view.getWidth() - touchTargetWidth;
        return inColumn && y >= view.getPaddingTop() && y < view.getHeight() - view.getPaddingBottom();
    }

    private boolean onTouchEvent(MotionEvent event) {
        if (!scrollbarEnabled) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (!isInTouchTarget(event.getX(), event.getY())) {
                    return false;
                }
                float thumbTop = view.getPaddingTop() + thumbOffset;
                if (event.getY() < thumbTop || event.getY() >= thumbTop + thumbHeight) {
                    // A touch on the track moves the thumb's middle there first.
                    scrollToThumbOffset((int) (event.getY() - view.getPaddingTop() - thumbHeight / 2f));
                }
                dragStartY = event.getY();
                dragStartThumbOffset = thumbOffset;
                setDragging(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging) {
                    return false;
                }
                scrollToThumbOffset(dragStartThumbOffset + (int) (event.getY() - dragStartY));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!dragging) {
                    return false;
                }
                setDragging(false);
                return true;
            default:
                return dragging;
        }
    }

    private void scrollToThumbOffset(int offset) {
        int thumbOffsetRange = getTrackHeight() - thumbHeight;
        thumbOffset = Math.max(0, Math.min(offset, thumbOffsetRange));
        if (thumbOffsetRange > 0) {
            viewHelper.scrollTo((int) ((long) getScrollOffsetRange() * thumbOffset / thumbOffsetRange));
        }
        updatePopupText();
        view.invalidate();
    }

    private void updatePopupText() {
        String text = viewHelper.getPopupText();
        popupView.setText(text);
        popupView.setVisibility(text == null || text.isEmpty() ? View.INVISIBLE : View.VISIBLE);
    }

    private void setDragging(boolean dragging) {
        if (this.dragging == dragging) {
            return;
        }
        this.dragging = dragging;
        if (view.getParent() != null) {
            view.getParent().requestDisallowInterceptTouchEvent(dragging);
        }
        thumbView.setPressed(dragging);
        if (dragging) {
            view.removeCallbacks(autoHideScrollbarRunnable);
            animationHelper.showScrollbar(trackView, thumbView);
            updatePopupText();
            animationHelper.showPopup(popupView);
        } else {
            animationHelper.hidePopup(popupView);
            postAutoHideScrollbar();
        }
        view.invalidate();
    }

    private void postAutoHideScrollbar() {
        view.removeCallbacks(autoHideScrollbarRunnable);
        if (animationHelper.isScrollbarAutoHideEnabled()) {
            view.postDelayed(autoHideScrollbarRunnable, animationHelper.getScrollbarAutoHideDelayMillis());
        }
    }
}
