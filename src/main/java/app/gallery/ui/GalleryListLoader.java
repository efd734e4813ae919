package app.gallery.ui;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;

import app.gallery.model.GalleryItem;
import app.media.filetype.SortOrder;

/**
 * Called with each new paged list. It clears the view model caches, then shows an empty state or
 * submits the list.
 */
public final class GalleryListLoader extends m0.m.c.i implements m0.m.b.p<Fragment, i0.w.g<GalleryItem>, m0.h> {
    public final RefreshObserver refreshObserver;
    public final m0.m.c.l initialLoad;

    public GalleryListLoader(RefreshObserver refreshObserver, m0.m.c.l initialLoad) {
        super(2);
        this.refreshObserver = refreshObserver;
        this.initialLoad = initialLoad;
    }

    @Override
    public Object e(Object receiver, Object items) {
        Fragment fragment = (Fragment) receiver;
        i0.w.g list = (i0.w.g) items;
        m0.m.c.h.e(fragment, "$receiver");
        m0.m.c.h.e(list, "list");
        e0.a.g1 job = this.refreshObserver.galleryFragment.loadJob;
        if (job != null) {
            j.f.b.c.b.j.g.s(job, null, 1, null);
        }
        LiveData<i0.w.g<GalleryItem>> liveData = this.refreshObserver.galleryFragment.pagedList;
        if (liveData != null) {
            liveData.l(fragment.getViewLifecycleOwner());
        }
        GalleryViewModel viewModel = this.refreshObserver.galleryFragment.getViewModel();
        viewModel.itemCache.clear();
        viewModel.positionCache.clear();
        viewModel.resetState();
        Integer total = this.refreshObserver.galleryFragment.getViewModel().totalItems.d();
        // A missing total counts as 0.
        if (total == null) {
            total = 0;
        }
        m0.m.c.h.d(total, "galleryViewModel.totalItems.value ?: 0");
        int totalItems = total;
        // An empty list has three outcomes. With no items at all, showEmptyView(false). With items
        // under DEFAULT sort, showEmptyView(true). With items under any other sort, the filtered
        // empty view is shown and noResults becomes true.
        if (list.isEmpty()) {
            if (totalItems == 0) {
                this.refreshObserver.galleryFragment.showEmptyView(false);
            } else if ((SortOrder) this.refreshObserver.galleryFragment.getViewModel().getSortOrder().d() == SortOrder.NONE) {
                this.refreshObserver.galleryFragment.showEmptyView(true);
            } else {
                RefreshObserver observer = this.refreshObserver;
                observer.galleryFragment.showFilteredEmpty(observer.optionsView, true);
                this.refreshObserver.galleryFragment.getViewModel().noResults.j(Boolean.TRUE);
            }
        } else {
            GalleryFragment galleryFragment = this.refreshObserver.galleryFragment;
            // Until setup has attached the adapter, a non-empty list is neither submitted nor
            // finishes loading.
            if (galleryFragment.adapterAttached) {
                galleryFragment.onListLoaded(list);
                // The scroll position is read before submitting and handed to PageLoadAction.
                int position = this.refreshObserver.galleryFragment.getScrollPosition();
                // Only lists longer than 300 take this extra step: 301 items does, 300 does not.
                if (list.size() > 300) {
                    GalleryFragment.accessListAdapter(this.refreshObserver.galleryFragment).q(null);
                }
                GalleryFragment.prepareForSubmit(this.refreshObserver.galleryFragment);
                GalleryFragment.accessListAdapter(this.refreshObserver.galleryFragment)
                        .submitItems(list, (SortOrder) this.refreshObserver.galleryFragment.getViewModel().getSortOrder().d(),
                                !GalleryViewModel.isFilterActive(this.refreshObserver.galleryFragment.getViewModel(), false, false, 3),
                                new PageLoadAction(this, fragment, position));
            }
        }
        return m0.h.a;
    }
}
