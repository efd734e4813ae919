/*
 * Handles each new paged list delivered to the gallery fragment. It stops the pull-to-refresh
 * spinner and stores the list on the fragment. For an empty list it shows the empty state.
 * Otherwise it restores the scroll, hides the empty state and hands the list to the adapter with
 * the current sort order and a RefreshAction that calls back into the fragment.
 */
package app.gallery.ui;

import androidx.fragment.app.Fragment;
import androidx.paging.PagedList;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.media.filetype.SortOrder;
import app.gallery.model.FileFilter;
import app.gallery.model.GalleryItem;

import com.gallenor.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SwipeRefreshHandler extends Lambda<Unit> implements Function2<Fragment, PagedList<GalleryItem>, Unit> {

    public final GalleryFragment fragment;

    public SwipeRefreshHandler(GalleryFragment galleryFragment) {
        super(2);
        this.fragment = galleryFragment;
    }

    @Override // kotlin.jvm.functions.Function2
    public Unit invoke(Fragment fragment, PagedList<GalleryItem> pagedList) {
        Fragment fragment2 = fragment;
        PagedList<GalleryItem> pagedList2 = pagedList;
        Intrinsics.checkNotNullParameter(fragment2, "$receiver");
        Intrinsics.checkNotNullParameter(pagedList2, "cache");
        // The receiver fragment must have a view, since the swipe container is looked up in it.
        SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) fragment2.getView().findViewById(R.id.swipeContainer);
        Intrinsics.checkNotNullExpressionValue(swipeRefreshLayout, "swipeContainer");
        swipeRefreshLayout.setRefreshing(false);
        GalleryFragment galleryFragment = this.fragment;
        boolean z = GalleryFragment.initialized;
        galleryFragment.submitCache(pagedList2);
        // An empty list is never passed to the adapter, so no RefreshAction runs for it.
        if (pagedList2.isEmpty()) {
            this.fragment.showEmptyState();
        } else {
            FileFilter d = this.fragment.getViewModel().fileFilter.getValue();
            // The scroll position defaults to 0 when no file filter is set, and it is applied only
            // when targetFragmentLazy is non-null.
            int i = 0;
            if (d != null) {
                i = this.fragment.getScrollPosition();
            }
            GalleryFragment galleryFragment2 = this.fragment;
            if (galleryFragment2.targetFragmentLazy != null) {
                GalleryFragment.scrollToPosition(galleryFragment2, i);
            }
            GalleryFragment.hideEmptyState(this.fragment);
            // The third argument is true only when the view model reports no active filters.
            GalleryFragment.getAdapter(this.fragment).submitList(pagedList2, this.fragment.getViewModel().sortOrder.getValue(), !this.fragment.getViewModel().hasFilters(), new RefreshAction(this));
        }
        return Unit.INSTANCE;
    }
}
