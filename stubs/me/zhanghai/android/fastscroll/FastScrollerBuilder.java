// Stand-in for me.zhanghai.android.fastscroll.FastScrollerBuilder of the AndroidFastScroll library
// (not served by the registry): the members GalleNor calls. Without a view helper a RecyclerView
// gets RecyclerViewHelper; without an animation helper, DefaultAnimationHelper; without a popup
// style, a plain dark label.
package me.zhanghai.android.fastscroll;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.util.Consumer;

import androidx.recyclerview.widget.RecyclerView;

public class FastScrollerBuilder {
    private final ViewGroup view;
    private FastScroller.ViewHelper viewHelper;
    private FastScroller.AnimationHelper animationHelper;
    private Consumer<TextView> popupStyle;

    public FastScrollerBuilder(ViewGroup view) {
        this.view = view;
    }

    public FastScrollerBuilder setViewHelper(FastScroller.ViewHelper viewHelper) {
        this.viewHelper = viewHelper;
        return this;
    }

    public FastScrollerBuilder setAnimationHelper(FastScroller.AnimationHelper animationHelper) {
        this.animationHelper = animationHelper;
        return this;
    }

    public FastScrollerBuilder setPopupStyle(Consumer<TextView> popupStyle) {
        this.popupStyle = popupStyle;
        return this;
    }

    public FastScroller build() {
        FastScroller.ViewHelper helper = viewHelper;
        if (helper == null) {
            if (!(view instanceof RecyclerView)) {
                throw new UnsupportedOperationException("A view helper is needed for " + view.getClass().getName());
            }
            helper = new RecyclerViewHelper((RecyclerView) view);
        }
        FastScroller.AnimationHelper animation = animationHelper != null ? animationHelper : new DefaultAnimationHelper(view);
        return new FastScroller(view, helper, popupStyle, animation);
    }
}
