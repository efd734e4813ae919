/*
 * Reacts to each gallery selection change by rebuilding the selection bar, copying the selected
 * item ids into the view model and switching the view model mode. The bar gets a ScrollCallback.
 * When that callback is called with a pixel offset, it scrolls the gallery, clears scrollReady and
 * posts a ShowProgressAction that sets scrollReady again 500 ms later.
 */
package app.gallery.ui;

import androidx.recyclerview.widget.RecyclerView;

import com.gallenor.R;
import com.gallenor.ui.gallery.GalleryLayoutManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import androidx.recyclerview.selection.SelectionTracker;

import app.gallery.model.FileFilter;
import app.gallery.model.GalleryItem;
import app.util.AppUtilsKt;
import kotlin.collections.CollectionsKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class GalleryRefreshTask extends SelectionTracker.SelectionObserver<Long> {
    public final GalleryFragment fragment;

    public GalleryRefreshTask(GalleryFragment galleryFragment) {
        this.fragment = galleryFragment;
    }

    // Scrolls the gallery by the offset handed back by the activity, then fades it in.
    static final class ScrollCallback extends Lambda<Unit> implements Function1<Integer, Unit> {
        final GalleryRefreshTask task;

        ScrollCallback(GalleryRefreshTask galleryRefreshTask) {
            super(1);
            this.task = galleryRefreshTask;
        }

        @Override
        public Unit invoke(Integer obj) {
            invoke(obj.intValue());
            return Unit.INSTANCE;
        }

        public final void invoke(int offset) {
            GalleryFragment galleryFragment = this.task.fragment;
            // scrollReady stays false from here until ShowProgressAction runs after the delay.
            galleryFragment.scrollReady = false;
            GalleryLayoutManager layoutManager = galleryFragment.galleryLayoutManager;
            if (layoutManager != null) {
                // If no layout manager exists yet, only the scroll and the delayed flag take
                // place.
                layoutManager.setScrollEnabled(false);
            }
            int recyclerGallery = R.id.recyclerGallery;
            ((RecyclerView) galleryFragment.findCachedViewById(recyclerGallery)).scrollBy(0, offset);
            RecyclerView recyclerView = (RecyclerView) this.task.fragment.findCachedViewById(recyclerGallery);
            Intrinsics.checkNotNullExpressionValue(recyclerView, "recyclerGallery");
            AppUtilsKt.postDelayedAction(recyclerView, 500L, new ShowProgressAction(this));
        }
    }

    @Override
    public void onSelectionChanged() {
        GalleryFragment galleryFragment = this.fragment;
        String title = null;
        galleryFragment.setSelectionTitle(null);
        GalleryTouchHelper touchHelper = GalleryFragment.getTouchHelper(this.fragment);
        // Tells touch handling whether a selection exists, true from one selected item upward.
        touchHelper.selectionActive = this.fragment.selectedItems.size() > 0;
        GalleryFragment activity = this.fragment;
        // In pick mode the bar gets no filter name.
        if (!this.fragment.pickMode) {
            FileFilter filter = this.fragment.getViewModel().fileFilter.getValue();
            if (filter != null) {
                title = filter.name;
            }
        }
        // The filter flag is true only outside pick mode and when the view model reports filters.
        activity.updateSelectionBar(title, !this.fragment.pickMode && this.fragment.getViewModel().hasFilters(), this.fragment.selectedItems.size(), this.fragment.itemCount, new ScrollCallback(this));
        // Cleared and refilled, so after each change the id list matches selectedItems in size and
        // order, including becoming empty.
        this.fragment.getViewModel().selectedIds.clear();
        List<Long> list = this.fragment.getViewModel().selectedIds;
        Iterable iterable = this.fragment.selectedItems;
        Collection arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        Iterator it = iterable.iterator();
        while (it.hasNext()) {
            arrayList.add(Long.valueOf(((GalleryItem) it.next()).id));
        }
        list.addAll(arrayList);
        // The options menu is rebuilt for the new selection.
        this.fragment.getGalleryActivity().invalidateOptionsMenu();
        // Mode 4 while any item is selected, 0 once none is.
        this.fragment.getViewModel().mode = this.fragment.selectedItems.size() != 0 ? 4 : 0;
    }
}
