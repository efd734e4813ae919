/*
 * Holds references to the views of a raw-browse screen: two buttons, a logo, a divider, breadcrumb
 * and content lists, the root and coordinator layouts, and an empty-state text. It also holds a
 * BrowseRawViewModel. A subclass passes the mapped views to the constructor and implements
 * setViewModel.
 */
package app.gallery.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.browseraw.BrowseRawViewModel;

public abstract class BaseMainBinding extends ViewDataBinding {

    public final Button btnOk;

    public final Button btnFolder;

    public final ImageView logoView;

    public final View divider;

    public final RecyclerView recyclerBreadcrumb;

    public final RecyclerView recyclerBrowse;

    public final RelativeLayout rootLayout;

    public final CoordinatorLayout coordinator;

    public final TextView emptyText;

    /**
     * Never read by MainBindingImpl's executeBindings, which binds no expressions, so assigning it
     * changes no view.
     */
    public BrowseRawViewModel viewModel;

    public BaseMainBinding(Object obj, View view, int i, Button button, Button button2, ImageView imageView, View view2, RecyclerView recyclerView, RecyclerView recyclerView2, RelativeLayout relativeLayout, RelativeLayout relativeLayout2, CoordinatorLayout coordinatorLayout, TextView textView) {
        super(obj, view, i);
        this.btnOk = button;
        this.btnFolder = button2;
        this.logoView = imageView;
        this.divider = view2;
        this.recyclerBreadcrumb = recyclerView;
        this.recyclerBrowse = recyclerView2;
        this.rootLayout = relativeLayout;
        this.coordinator = coordinatorLayout;
        this.emptyText = textView;
    }

    public abstract void setViewModel(BrowseRawViewModel browseRawViewModel);
}
