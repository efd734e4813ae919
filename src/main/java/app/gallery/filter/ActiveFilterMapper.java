/*
 * Turns a sizeFilter value into a LiveData of booleans that follows ageFilter, reaching the view
 * model through the FilterSwitchMapper it holds. Each ageFilter emission is judged by an
 * ActiveFilterCombiner that can see this mapper's pathFilter model and the sizeFilter model passed
 * in.
 */
package app.gallery.filter;

import androidx.arch.core.util.Function;
import androidx.lifecycle.LiveData;

import com.gallenor.view.AdvancedFilterView;

import kotlin.jvm.internal.Intrinsics;

/**
 * Third stage of the filter chain: builds a LiveData over ageFilter whose values go to an
 * ActiveFilterCombiner.
 */
public final class ActiveFilterMapper implements Function<AdvancedFilterView.FilterModel, LiveData<Boolean>> {
    /**
     * The pathFilter value captured by FilterSwitchMapper.apply.
     */
    public final AdvancedFilterView.FilterModel filter;
    public final FilterSwitchMapper switcher;

    public ActiveFilterMapper(AdvancedFilterView.FilterModel filterModel, FilterSwitchMapper filterSwitchMapper) {
        this.filter = filterModel;
        this.switcher = filterSwitchMapper;
    }

    @Override
    public LiveData<Boolean> apply(AdvancedFilterView.FilterModel filterModel) {
        // A new combiner is built per sizeFilter value, so each result compares against the size
        // choice it was built for.
        LiveData<Boolean> mapped = androidx.lifecycle.Transformations.map(this.switcher.source.viewModel.ageFilter, new ActiveFilterCombiner(filterModel, this));
        Intrinsics.checkNotNullExpressionValue(mapped, "Transformations.map(this) { transform(it) }");
        return mapped;
    }
}
