/*
 * Holds references to four advanced-filter views (age, name, path, size), a title text and the
 * NewGalleryViewModel that supplies their filter models. A subclass passes the mapped views to the
 * constructor in that order. There is no typed setter here, so the model is bound through the
 * subclass's setVariable.
 */
package app.gallery.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.gallenor.view.AdvancedFilterView;

import app.gallery.filter.NewGalleryViewModel;

public abstract class BaseFilterBinding extends ViewDataBinding {

    public final AdvancedFilterView advancedFilterAge;

    public final AdvancedFilterView advancedFilterName;

    public final AdvancedFilterView advancedFilterPath;

    public final AdvancedFilterView advancedFilterSize;

    public final TextView txtAdvancedFiltersTitle;

    public NewGalleryViewModel viewModel;

    public BaseFilterBinding(Object obj, View view, int i, AdvancedFilterView advancedFilterView, AdvancedFilterView advancedFilterView2, AdvancedFilterView advancedFilterView3, AdvancedFilterView advancedFilterView4, TextView textView) {
        super(obj, view, i);
        this.advancedFilterAge = advancedFilterView;
        this.advancedFilterName = advancedFilterView2;
        this.advancedFilterPath = advancedFilterView3;
        this.advancedFilterSize = advancedFilterView4;
        this.txtAdvancedFiltersTitle = textView;
    }
}
