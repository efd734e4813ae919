/*
 * Handles a paged list delivered for the gallery. It stops the previous load job, detaches the
 * fragment's paged-list observers and clears the view model caches, then either shows one of three
 * empty states or submits the items to the adapter. After submission, a PageLoadAction built with
 * the scroll position read beforehand finishes the display. initialLoad is a shared mutable flag
 * that PageLoadAction clears after its first successful run.
 */
package app.gallery.ui;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.paging.PagedList;

import app.gallery.model.GalleryItem;
import app.media.filetype.SortOrder;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.Job;

public final class GalleryListLoader extends Lambda<Unit> implements Function2<Fragment, PagedList<GalleryItem>, Unit> {
    public final RefreshObserver refreshObserver;
    public final Ref.BooleanRef initialLoad;

    public GalleryListLoader(RefreshObserver refreshObserver, Ref.BooleanRef initialLoad) {
        super(2);
        this.refreshObserver = refreshObserver;
        this.initialLoad = initialLoad;
    }

    @Override
    public Unit invoke(Fragment receiver, PagedList<GalleryItem> items) {
        Fragment fragment = (Fragment) receiver;
        PagedList<GalleryItem> list = items;
        Intrinsics.checkNotNullParameter(fragment, "$receiver");
        Intrinsics.checkNotNullParameter(list, "list");
        Job job = this.refreshObserver.galleryFragment.loadJob;
        if (job != null) {
            // Any load still running from an earlier delivery is cancelled before this list is
            // handled.
            job.cancel(null);
        }
        LiveData<PagedList<GalleryItem>> liveData = this.refreshObserver.galleryFragment.pagedList;
        if (liveData != null) {
            // Detaching here means this loader handles the current LiveData's list once; later
            // emissions are not delivered for this view lifecycle.
            liveData.removeObservers(fragment.getViewLifecycleOwner());
        }
        GalleryViewModel viewModel = this.refreshObserver.galleryFragment.getViewModel();
        viewModel.itemCache.clear();
        viewModel.positionCache.clear();
        // The item and position caches are emptied before new items arrive, so no entries from the
        // old list remain.
        viewModel.resetState();
        Integer total = this.refreshObserver.galleryFragment.getViewModel().totalItems.getValue();
        if (total == null) {
            total = 0;
        }
        Intrinsics.checkNotNullExpressionValue(total, "galleryViewModel.totalItems.value ?: 0");
        int totalItems = total;
        // An empty list splits three ways. A total of 0 shows the plain empty view. A total above
        // 0 with sort NONE shows the empty view with true. Otherwise, for example 40 items in
        // total with sort DATE, the filtered-empty view is shown and noResults is set.
        if (list.isEmpty()) {
            if (totalItems == 0) {
                this.refreshObserver.galleryFragment.showEmptyView(false);
            } else if ((SortOrder) this.refreshObserver.galleryFragment.getViewModel().getSortOrder().getValue() == SortOrder.NONE) {
                this.refreshObserver.galleryFragment.showEmptyView(true);
            } else {
                RefreshObserver observer = this.refreshObserver;
                observer.galleryFragment.showFilteredEmpty(observer.optionsView, true);
                this.refreshObserver.galleryFragment.getViewModel().noResults.setValue(Boolean.TRUE);
            }
        } else {
            GalleryFragment galleryFragment = this.refreshObserver.galleryFragment;
            // Nothing is submitted until GalleryFragmentSetup has attached the adapter.
            if (galleryFragment.adapterAttached) {
                galleryFragment.onListLoaded(list);
                // Read before submission, so PageLoadAction scrolls to the position taken from the
                // old list.
                int position = this.refreshObserver.galleryFragment.getScrollPosition();
                // Lists above 300 items, such as 301, first empty the adapter with a null list;
                // lists of 300 or fewer go straight to submitItems.
                if (list.size() > 300) {
                    GalleryFragment.accessListAdapter(this.refreshObserver.galleryFragment).submitList(null);
                }
                GalleryFragment.prepareForSubmit(this.refreshObserver.galleryFragment);
                GalleryFragment.accessListAdapter(this.refreshObserver.galleryFragment)
                        .submitItems(list, (SortOrder) this.refreshObserver.galleryFragment.getViewModel().getSortOrder().getValue(),
                                !GalleryViewModel.isFilterActive(this.refreshObserver.galleryFragment.getViewModel(), false, false, 3),
                                new PageLoadAction(this, fragment, position));
            }
        }
        return Unit.INSTANCE;
    }
}
