/*
 * Restarts the gallery query when the search text changes. onChanged first drops the view model's
 * appliedQuery if it no longer matches the text. It then publishes a fresh list state, resets
 * paging, clears the loading flag and calls startQuery with the new text and the view model's
 * other current settings.
 */
package app.gallery.ui;

import androidx.lifecycle.Observer;

import app.gallery.model.FileFilter;
import app.media.filetype.SortOrder;

import kotlin.jvm.internal.Intrinsics;

/**
 * Observes changes to the search query and restarts the query with the new text.
 */
public final class SearchQueryObserver<T> implements Observer<String> {
    
    public final ViewModelHolder owner;
    public final FileFilter searchRequest;
    
    public SearchQueryObserver(ViewModelHolder owner, FileFilter searchRequest){
        this.owner = owner;
        this.searchRequest = searchRequest;
    }
    
    @Override
    public final void onChanged(String text){
        String appliedQuery = owner.viewModel.appliedQuery;
        // Example: appliedQuery "cat" with new text "cats" is cleared; the same text "cat" keeps
        // it; a null appliedQuery stays null.
        if(appliedQuery != null && !Intrinsics.areEqual(appliedQuery, text)){
            owner.viewModel.appliedQuery = null;
        }
        GalleryViewModel viewModel = owner.viewModel;
        viewModel.listResult.setValue(GalleryViewModel.buildState$default(viewModel, false, false, 3));
        // Paging is reset before the query starts, so the new text is not loaded on top of the old
        // paging state.
        GalleryViewModel.resetPaging$default(owner.viewModel, 0, 1);
        owner.viewModel.loading.setValue(false);
        GalleryViewModel viewModel2 = owner.viewModel;
        GalleryViewModel.startQuery$default(viewModel2, searchRequest, text,
                (SortOrder) viewModel2.sortLive().getValue(),
                (Boolean) owner.viewModel.flaggedLive().getValue(), false,
                (owner.viewModel.forceRefresh || Intrinsics.areEqual(owner.viewModel.favoriteOnly.getValue(), true)),
                owner.viewModel.tagsLive.getValue(), owner.viewModel.timeFilterLive.getValue(),
                Boolean.FALSE, false, 512);
    }
}
