/*
 * Final step of the filter chain: reports true when any of four filter models has a selection, so
 * observers can tell whether any filter is active.
 */
package app.gallery.filter;

import androidx.arch.core.util.Function;

import com.gallenor.view.AdvancedFilterView;

public final class ActiveFilterCombiner implements Function<AdvancedFilterView.FilterModel, Boolean> {
    public final AdvancedFilterView.FilterModel filter;
    public final ActiveFilterMapper mapper;

    public ActiveFilterCombiner(AdvancedFilterView.FilterModel filterModel, ActiveFilterMapper activeFilterMapper) {
        this.filter = filterModel;
        this.mapper = activeFilterMapper;
    }

    @Override
    public final Boolean apply(AdvancedFilterView.FilterModel value) {
        // In order, the four models are the one given to FilterSourceSwitch, the pathFilter value,
        // the sizeFilter value and the ageFilter value.
        if (this.mapper.switcher.filter.hasSelection() || this.mapper.filter.hasSelection() || this.filter.hasSelection() || value.hasSelection()) {
            return Boolean.valueOf(true);
        }
        return false;
    }
}
