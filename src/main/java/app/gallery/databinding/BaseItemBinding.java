/*
 * Holds references to a browse screen's views: a loading animation, a card with an icon,
 * breadcrumb and content lists, and count and empty-state texts. It also holds the BrowseViewModel
 * they show. A subclass maps the inflated layout and passes the views to the constructor, which
 * keeps most of them as fields. setViewModel is left to the subclass, which stores the model and
 * schedules a rebind.
 */
package app.gallery.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;

import app.browse.BrowseViewModel;

public abstract class BaseItemBinding extends ViewDataBinding {

    public final LottieAnimationView animLoading;

    public final CardView cardView;

    public final ImageView iconView;

    public final View divider;

    public final RecyclerView recyclerBreadcrumb;

    public final RecyclerView recyclerBrowse;

    public final TextView txtCount;

    public final TextView txtNothingFound;

    public final TextView numFoldersView;

    public final TextView countView;

    /**
     * Written by the subclass's setViewModel; each rebind reads currentRoot from it to fill
     * numFoldersView.
     */
    public BrowseViewModel viewModel;

    public BaseItemBinding(Object obj, View view, int i, LottieAnimationView lottieAnimationView, CardView cardView, ImageView imageView, ImageView imageView2, View view2, RecyclerView recyclerView, RecyclerView recyclerView2, RelativeLayout relativeLayout, TextView textView, TextView textView2, TextView textView3, TextView textView4) {
        super(obj, view, i);
        this.animLoading = lottieAnimationView;
        this.cardView = cardView;
        this.iconView = imageView;
        this.divider = view2;
        this.recyclerBreadcrumb = recyclerView;
        this.recyclerBrowse = recyclerView2;
        this.txtCount = textView;
        this.txtNothingFound = textView2;
        this.numFoldersView = textView3;
        this.countView = textView4;
    }

    public abstract void setViewModel(BrowseViewModel browseViewModel);
}
