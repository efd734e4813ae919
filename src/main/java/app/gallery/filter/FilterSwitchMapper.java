/*
 * Takes each pathFilter value and switches over sizeFilter, passing the path model on to a fresh
 * ActiveFilterMapper while keeping the model the chain started with.
 */
package app.gallery.filter;

import androidx.arch.core.util.Function;
import androidx.lifecycle.LiveData;

import com.gallenor.view.AdvancedFilterView;

import kotlin.jvm.internal.Intrinsics;

/**
 * Second stage of the filter chain: keeps one filter model and builds a LiveData over sizeFilter
 * handled by ActiveFilterMapper.
 */
public final class FilterSwitchMapper implements Function<AdvancedFilterView.FilterModel, LiveData<Boolean>> {
    /**
     * The model handed to FilterSourceSwitch.apply, later read by ActiveFilterCombiner as the
     * first of its four checks.
     */
    public final AdvancedFilterView.FilterModel filter;
    public final FilterSourceSwitch source;

    public FilterSwitchMapper(AdvancedFilterView.FilterModel filterModel, FilterSourceSwitch filterSourceSwitch) {
        this.filter = filterModel;
        this.source = filterSourceSwitch;
    }

    @Override
    public LiveData<Boolean> apply(AdvancedFilterView.FilterModel filterModel) {
        // switchMap drops the previous sizeFilter result each time this is applied for a new
        // pathFilter value.
        LiveData<Boolean> switched = androidx.lifecycle.Transformations.switchMap(this.source.viewModel.sizeFilter, new ActiveFilterMapper(filterModel, this));
        Intrinsics.checkNotNullExpressionValue(switched, "Transformations.switchMap(this) { transform(it) }");
        return switched;
    }
}
