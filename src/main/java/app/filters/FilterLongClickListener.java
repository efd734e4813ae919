/*
 * Opens the options for a saved filter on long press, passing the adapter's activity, repository
 * and storage to showFilterOptions along with the filter.
 */
package app.filters;

import android.view.View;

import app.gallery.model.FileFilterNavigation;
import app.media.filetype.ActionRequest;

import app.util.AppUtilsKt;

public final class FilterLongClickListener implements View.OnLongClickListener {
    public final FilterAdapter.FilterViewHolder holder;
    public final ActionRequest item;

    public FilterLongClickListener(FilterAdapter.FilterViewHolder viewHolder, ActionRequest actionRequest) {
        this.holder = viewHolder;
        this.item = actionRequest;
    }

    @Override
    public final boolean onLongClick(View view) {
        FilterAdapter.FilterViewHolder filterViewHolder = this.holder;
        // Assumes an Item entry; FilterAdapter attaches this listener to filter rows only.
        FileFilterNavigation navigation = ((ActionRequest.Item) this.item).filter;
        FilterAdapter filterAdapter = filterViewHolder.getAdapter();
        AppUtilsKt.showFilterOptions(filterAdapter.activity, filterAdapter.fileFilterRepository, navigation, filterAdapter.storage);
        // True consumes the long press, so no click follows.
        return true;
    }
}
