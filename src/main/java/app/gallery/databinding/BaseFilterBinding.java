package app.gallery.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.gallenor.view.AdvancedFilterView;

import app.gallery.filter.NewGalleryViewModel;

/**
 * Holds four filter views and the model. FilterBindingImpl feeds each view its own LiveData.
 */
public abstract class BaseFilterBinding extends ViewDataBinding {

    public final AdvancedFilterView filterA;

    public final AdvancedFilterView filterB;

    public final AdvancedFilterView filterC;

    public final AdvancedFilterView filterD;

    public final TextView label;

    /**
     * There is no setter here. FilterBindingImpl's o() is what marks the model dirty, so assigning
     * this field directly refreshes nothing.
     */
    public NewGalleryViewModel viewModel;

    /**
     * The four same-type views are positional. Swapping two still compiles but shows the wrong
     * filter.
     */
    public BaseFilterBinding(Object obj, View view, int i, AdvancedFilterView advancedFilterView, AdvancedFilterView advancedFilterView2, AdvancedFilterView advancedFilterView3, AdvancedFilterView advancedFilterView4, TextView textView) {
        super(obj, view, i);
        this.filterA = advancedFilterView;
        this.filterB = advancedFilterView2;
        this.filterC = advancedFilterView3;
        this.filterD = advancedFilterView4;
        this.label = textView;
    }
}
