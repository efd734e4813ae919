package app.gallery.filter;

import androidx.arch.core.util.Function;
import androidx.lifecycle.LiveData;

import com.gallenor.view.AdvancedFilterView;

import kotlin.jvm.internal.Intrinsics;

/**
 * First stage of the filter chain: builds a LiveData over pathFilter, each value handled by a
 * FilterSwitchMapper keeping this model.
 */
public final class FilterSourceSwitch<I, O> implements Function {
    public final NewGalleryViewModel viewModel;

    public FilterSourceSwitch(NewGalleryViewModel newGalleryViewModel) {
        this.viewModel = newGalleryViewModel;
    }

    @Override
    public Object apply(Object obj) {
        AdvancedFilterView.FilterModel filterModel = (AdvancedFilterView.FilterModel) obj;
        LiveData switched = androidx.lifecycle.Transformations.switchMap(this.viewModel.pathFilter, new FilterSwitchMapper<>(filterModel, this));
        Intrinsics.checkNotNullExpressionValue(switched, "Transformations.switchMap(this) { transform(it) }");
        return switched;
    }
}
