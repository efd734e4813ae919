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

/**
 * Holds the main layout's views and a BrowseRawViewModel. MainBindingImpl stores the model but
 * binds nothing from it.
 */
public abstract class BaseMainBinding extends ViewDataBinding {

    public final Button actionButton;

    public final Button secondaryButton;

    public final ImageView iconView;

    public final View divider;

    public final RecyclerView firstList;

    public final RecyclerView secondList;

    public final RelativeLayout rootLayout;

    public final CoordinatorLayout coordinatorLayout;

    public final TextView titleView;

    /**
     * The model is only stored here. MainBindingImpl neither observes it nor reads it in c().
     */
    public BrowseRawViewModel viewModel;

    /**
     * Views are positional. Same-type views swapped here, such as the two Buttons or the two
     * RecyclerViews, still compile but land in the wrong fields.
     */
    public BaseMainBinding(Object obj, View view, int i, Button button, Button button2, ImageView imageView, View view2, RecyclerView recyclerView, RecyclerView recyclerView2, RelativeLayout relativeLayout, RelativeLayout relativeLayout2, CoordinatorLayout coordinatorLayout, TextView textView) {
        super(obj, view, i);
        this.actionButton = button;
        this.secondaryButton = button2;
        this.iconView = imageView;
        this.divider = view2;
        this.firstList = recyclerView;
        this.secondList = recyclerView2;
        this.rootLayout = relativeLayout;
        this.coordinatorLayout = coordinatorLayout;
        this.titleView = textView;
    }

    public abstract void setViewModel(BrowseRawViewModel browseRawViewModel);
}
