/*
 * Reruns the gallery query when the selected sort order changes. onChanged compares the new order
 * with the view model's currentSort before overwriting it. It sets viewModel.sortChanged only for
 * a switch to or from DATE sorting when the filter has no album. The other query inputs are read
 * from the view model's current LiveData values and passed on to requestQuery.
 */
package app.gallery.ui;

import androidx.lifecycle.Observer;

import app.gallery.model.FileFilter;
import app.gallery.model.TimeFilter;
import app.gallery.model.Tag;
import app.media.filetype.SortOrder;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class FilterTypeObserver<T> implements Observer<SortOrder> {
    public final ViewModelHolder owner;
    public final FileFilter searchRequest;
    
    public FilterTypeObserver(ViewModelHolder owner, FileFilter searchRequest){
        this.owner = owner;
        this.searchRequest = searchRequest;
    }
    
    @Override
    public final void onChanged(SortOrder sortOrder){
        SortOrder selectedSort = sortOrder;
        // Must be computed before currentSort is overwritten below, or it would always be false.
        boolean sortChanged = selectedSort != owner.viewModel.currentSort;
        owner.viewModel.loading.setValue(false);
        GalleryViewModel viewModel = owner.viewModel;
        FileFilter fileFilter = searchRequest;
        boolean dateFilterChanged = false;
        // Example: with no album, going from DATE to any other order, or from any order to DATE,
        // sets the flag. Any change while an album is set leaves it false.
        if((fileFilter.album == null) && selectedSort != owner.viewModel.currentSort) {
            if(selectedSort == SortOrder.DATE || owner.viewModel.currentSort == SortOrder.DATE) {
                dateFilterChanged = true;
            }
        }
        viewModel.sortChanged = dateFilterChanged;
        owner.viewModel.currentSort = selectedSort;
        String searchText = owner.viewModel.searchText.getValue();
        Boolean searchFlagged = owner.viewModel.flaggedLive().getValue();
        // A null favoriteOnly value counts as false here, since areEqual only matches true.
        boolean searchFavorites = owner.viewModel.forceRefresh||Intrinsics.areEqual(owner.viewModel.favoriteOnly.getValue(), true);
        List<Tag> tags = owner.viewModel.tagsLive.getValue();
        TimeFilter time = owner.viewModel.timeFilterLive.getValue();
        Boolean allowEmpty = false;
        // Directories are allowed outside the root folder, or at the root when the pager state is
        // 1.
        boolean allowDirs = !owner.viewModel.rootFolder||(owner.viewModel.pagerState.getState() == 1);
        viewModel.requestQuery(fileFilter, searchText, selectedSort, searchFlagged, sortChanged, searchFavorites, tags, time, allowEmpty, allowDirs);
    }
}
