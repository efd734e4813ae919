// Stand-in for me.zhanghai.android.fastscroll.PopupTextProvider of the AndroidFastScroll library
// (not served by the registry): an adapter that names the position shown next to the dragged thumb.
package me.zhanghai.android.fastscroll;

public interface PopupTextProvider {
    String getPopupText(int position);
}
