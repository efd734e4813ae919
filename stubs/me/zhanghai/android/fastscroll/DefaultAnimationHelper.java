// Stand-in for me.zhanghai.android.fastscroll.DefaultAnimationHelper of the AndroidFastScroll library
// (not served by the registry): the scroll bar slides in from the right edge and out again after a
// pause; the popup fades in and out.
package me.zhanghai.android.fastscroll;

import android.view.View;

public class DefaultAnimationHelper implements FastScroller.AnimationHelper {
    private static final int SHOW_DURATION_MILLIS = 150;
    private static final int HIDE_DURATION_MILLIS = 200;
    private static final int AUTO_HIDE_DELAY_MILLIS = 1500;

    private final View view;
    private boolean showingScrollbar = true;

    public DefaultAnimationHelper(View view) {
        this.view = view;
    }

    @Override
    public void showScrollbar(View trackView, View thumbView) {
        if (showingScrollbar) {
            return;
        }
        showingScrollbar = true;
        trackView.animate().alpha(1).translationX(0).setDuration(SHOW_DURATION_MILLIS).start();
        thumbView.animate().alpha(1).translationX(0).setDuration(SHOW_DURATION_MILLIS).start();
    }

    @Override
    public void hideScrollbar(View trackView, View thumbView) {
        if (!showingScrollbar) {
            return;
        }
        showingScrollbar = false;
        float offset = Math.max(trackView.getWidth(), thumbView.getWidth());
        boolean rtl = view.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
        float translationX = rtl ? -offset : offset;
        trackView.animate().alpha(0).translationX(translationX).setDuration(HIDE_DURATION_MILLIS).start();
        thumbView.animate().alpha(0).translationX(translationX).setDuration(HIDE_DURATION_MILLIS).start();
    }

    @Override
    public boolean isScrollbarAutoHideEnabled() {
        return true;
    }

    @Override
    public int getScrollbarAutoHideDelayMillis() {
        return AUTO_HIDE_DELAY_MILLIS;
    }

    @Override
    public void showPopup(View popupView) {
        popupView.animate().alpha(1).setDuration(SHOW_DURATION_MILLIS).start();
    }

    @Override
    public void hidePopup(View popupView) {
        popupView.animate().alpha(0).setDuration(HIDE_DURATION_MILLIS).start();
    }
}
