/*
 * Deferred action for a tapped file row. With openPager true, it opens a detail pager over the
 * adapter's current paged list at the row's item id. With it false, it opens or shares the single
 * bound item. The pager path reaches the list, the view model and the fragment through the
 * holder's outer adapter, and it records the new pager on that adapter.
 */
package app.gallery.ui;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.paging.PagedList;

import java.util.Collections;

import app.util.AppUtilsKt;

import app.gallery.util.FileActions;
import app.gallery.model.FileFilter;
import app.gallery.model.GalleryItem;
import app.gallery.detail.GalleryDetailFragment;

import kotlin.jvm.internal.Intrinsics;

public final class OpenPagerRunnable implements Runnable {

    public final GalleryListAdapter.FileItemViewHolder holder;

    public final boolean openPager;

    public OpenPagerRunnable(GalleryListAdapter.FileItemViewHolder fileItemViewHolder, boolean z) {
        this.holder = fileItemViewHolder;
        this.openPager = z;
    }

    @Override
    public final void run() {
        if (this.openPager) {
            GalleryListAdapter.FileItemViewHolder fileItemViewHolder = this.holder;
            GalleryListAdapter galleryListAdapter = fileItemViewHolder.this$0;
            long j = fileItemViewHolder.itemId;
            // Nothing opens unless the adapter has a list and adHelper.tryAcquire("open", 1000)
            // returns true; otherwise the tap is dropped without any message.
            if (galleryListAdapter.getCurrentList() != null && galleryListAdapter.adHelper.tryAcquire("open", 1000L)) {
                FragmentManager parentFragmentManager = galleryListAdapter.fragment.getParentFragmentManager();
                Intrinsics.checkNotNullExpressionValue(parentFragmentManager, "fragment.parentFragmentManager");
                FragmentTransaction transaction = parentFragmentManager.beginTransaction();
                Intrinsics.checkNotNullExpressionValue(transaction, "manager.beginTransaction()");
                // A fragment already tagged gallery_pager is removed in the same transaction that
                // adds the new one, so a pager left from an earlier tap is replaced rather than
                // stacked.
                Fragment findFragmentByTag = parentFragmentManager.findFragmentByTag("gallery_pager");
                if (findFragmentByTag != null) {
                    transaction.remove(findFragmentByTag);
                }
                transaction.addToBackStack(null);
                FileFilter d = galleryListAdapter.viewModel.fileFilter.getValue();
                Intrinsics.checkNotNull(d);
                Long l = d.filterId;
                PagedList<GalleryItem> pagedList = galleryListAdapter.getCurrentList();
                Intrinsics.checkNotNull(pagedList);
                // The pager receives the filter id, the whole current list, the tapped item id and
                // the view model's itemIds; a null fileFilter throws just above.
                GalleryDetailFragment detailFragment = new GalleryDetailFragment(l, pagedList, Long.valueOf(j), galleryListAdapter.viewModel.itemIds);
                detailFragment.setTargetFragment(galleryListAdapter.fragment, 11);
                try {
                    detailFragment.show(transaction, "gallery_pager");
                } catch (Throwable th) {
                    AppUtilsKt.reportError(th, null);
                }
                galleryListAdapter.detailFragment = detailFragment;
                return;
            }
            return;
        }
        GalleryItem boundItem = this.holder.boundItem;
        // A holder with no bound item does nothing on this path.
        if (boundItem != null) {
            FileActions.openOrShare(this.holder.getAdapter().fragment.getGalleNor(), Collections.singletonList(boundItem), false, false);
        }
    }
}
