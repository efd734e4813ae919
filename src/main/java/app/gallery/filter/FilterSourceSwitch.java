/*
 * Entry of the filter chain: given one filter model, returns a LiveData that restarts on each
 * pathFilter change. switchMap drops the previous inner LiveData when pathFilter emits, so only
 * the newest path, size and age combination feeds the boolean result.
 */
package app.gallery.filter;

import androidx.arch.core.util.Function;
import androidx.lifecycle.LiveData;

import com.gallenor.view.AdvancedFilterView;

import kotlin.jvm.internal.Intrinsics;

public final class FilterSourceSwitch implements Function<AdvancedFilterView.FilterModel, LiveData<Boolean>> {
    public final NewGalleryViewModel viewModel;

    public FilterSourceSwitch(NewGalleryViewModel newGalleryViewModel) {
        this.viewModel = newGalleryViewModel;
    }

    @Override
    public LiveData<Boolean> apply(AdvancedFilterView.FilterModel filterModel) {
        LiveData<Boolean> switched = androidx.lifecycle.Transformations.switchMap(this.viewModel.pathFilter, new FilterSwitchMapper(filterModel, this));
        Intrinsics.checkNotNullExpressionValue(switched, "Transformations.switchMap(this) { transform(it) }");
        return switched;
    }
}
