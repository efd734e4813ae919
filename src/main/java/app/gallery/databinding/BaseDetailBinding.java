/*
 * Holds references to the views of a filter-editing layout: two expandable cards, a container and
 * a name input. It also holds the current NewGalleryViewModel. A subclass maps the inflated views
 * and passes them to the constructor, which keeps only some of them as fields. The subclass also
 * implements setViewModel, which is how a new model gets bound to these views.
 */
package app.gallery.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.gallenor.view.ExpandableCardView;
import com.google.android.material.textfield.TextInputEditText;

import app.gallery.filter.NewGalleryViewModel;

public abstract class BaseDetailBinding extends ViewDataBinding {

    public final ExpandableCardView cardAdvancedFilters;

    public final ExpandableCardView cardFileTypes;

    public final FrameLayout container;

    public final TextInputEditText newFilterName;

    public NewGalleryViewModel viewModel;

    public BaseDetailBinding(Object obj, View view, int i, ExpandableCardView expandableCardView, ExpandableCardView expandableCardView2, CardView cardView, FrameLayout frameLayout, TextInputEditText textInputEditText, TextView textView, TextView textView2, TextView textView3) {
        super(obj, view, i);
        this.cardAdvancedFilters = expandableCardView;
        this.cardFileTypes = expandableCardView2;
        this.container = frameLayout;
        this.newFilterName = textInputEditText;
    }

    public abstract void setViewModel(NewGalleryViewModel newGalleryViewModel);
}
