/*
 * Restarts the gallery query when the selected tags change. onChanged clears the loading flag and
 * publishes a fresh list state built by buildState. It then calls startQuery with the filter given
 * at construction, the new tags and the view model's current search text, sort, flagged value,
 * time filter and favourites setting.
 */
package app.gallery.ui;

import androidx.lifecycle.Observer;

import app.gallery.model.FileFilter;
import app.gallery.model.Tag;
import app.gallery.model.TimeFilter;
import app.media.filetype.SortOrder;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

/**
 * Observes the selected tags and restarts the query with them.
 */
public final class ListResultObserver<T> implements Observer<List<Tag>> {
    
    public final ViewModelHolder owner;
    public final FileFilter searchRequest;
    
    public ListResultObserver(ViewModelHolder owner, FileFilter searchRequest){
        this.owner = owner;
        this.searchRequest = searchRequest;
    }
    
    @Override
    public final void onChanged(List<Tag> newTags){
        List<Tag> selectedTags = newTags;
        owner.viewModel.loading.setValue(false);
        GalleryViewModel viewModel = owner.viewModel;
        // Publishing a new state before the query starts means observers stop showing results from
        // the old tag set.
        viewModel.listResult.setValue(GalleryViewModel.buildState$default(viewModel, false, false, 3));
        GalleryViewModel viewModel2 = owner.viewModel;
        FileFilter fileFilter = searchRequest;
        String searchText = owner.viewModel.searchText.getValue();
        SortOrder sort = owner.viewModel.sortLive().getValue();
        Boolean flagged = owner.viewModel.flaggedLive().getValue();
        // True when forceRefresh is set or favoriteOnly is exactly true; a null favoriteOnly
        // counts as false.
        boolean forceRefresh = owner.viewModel.forceRefresh||Intrinsics.areEqual(owner.viewModel.favoriteOnly.getValue(), true);
        TimeFilter time = owner.viewModel.timeFilterLive.getValue();
        Boolean allowEmpty = false;
        // Unlike the sort observer, this path does not compute a sort-change flag and passes false
        // in that position.
        GalleryViewModel.startQuery$default(viewModel2, fileFilter, searchText, sort, flagged, false, forceRefresh, selectedTags, time, allowEmpty, false, 512);
    }
}
