package app.gallery.ui;

import androidx.recyclerview.widget.RecyclerView;

import com.gallenor.R;
import com.gallenor.ui.gallery.GalleryLayoutManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import app.gallery.GalleryActivity;
import app.media.filetype.FileItem;
import app.gallery.model.media.GalleryFilter;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Refreshes the selection UI after a change: title, selection bar, the view model's selected ids,
 * the options menu and the bottom bar.
 */
public final class GalleryRefreshTask extends i0.a0.a.m0_2.b<Long> {
    public final GalleryFragment fragment;

    public GalleryRefreshTask(GalleryFragment galleryFragment) {
        this.fragment = galleryFragment;
    }

    // Scrolls the gallery by the offset handed back by the activity, then fades it in.
    static final class ScrollCallback extends Lambda implements Function1<Integer, Unit> {
        final GalleryRefreshTask task;

        ScrollCallback(GalleryRefreshTask galleryRefreshTask) {
            super(1);
            this.task = galleryRefreshTask;
        }

        @Override
        public Object invoke(Object obj) {
            invoke(((Number) obj).intValue());
            return Unit.INSTANCE;
        }

        public final void invoke(int offset) {
            GalleryFragment galleryFragment = this.task.fragment;
            // scrollReady stays false until ShowProgressAction runs.
            galleryFragment.scrollReady = false;
            GalleryLayoutManager layoutManager = galleryFragment.layoutManager;
            // With no layout manager the scroll still runs, just without the lock.
            if (layoutManager != null) {
                layoutManager.scrollLocked = true;
            }
            int recyclerGallery = R.id.recyclerGallery;
            ((RecyclerView) galleryFragment._$_findCachedViewById(recyclerGallery)).scrollBy(0, offset);
            RecyclerView recyclerView = (RecyclerView) this.task.fragment._$_findCachedViewById(recyclerGallery);
            Intrinsics.checkNotNullExpressionValue(recyclerView, "recyclerGallery");
            i0.f0.t.b1(recyclerView, 500L, new ShowProgressAction(this));
        }
    }

    @Override
    public void b() {
        GalleryFragment galleryFragment = this.fragment;
        String title = null;
        galleryFragment.setSelectionTitle(null);
        GalleryTouchHelper touchHelper = GalleryFragment.getTouchHelper(this.fragment);
        touchHelper.selectionActive = this.fragment.selectedItems.size() > 0;
        GalleryActivity activity = this.fragment.getGalleryActivity();
        // In pick mode the title stays null and the filter flag passed below is false.
        if (!this.fragment.pickMode) {
            GalleryFilter filter = this.fragment.getViewModel().currentFilter.d();
            if (filter != null) {
                title = filter.title;
            }
        }
        // A null filterActive value counts as inactive.
        activity.updateSelectionBar(title, !this.fragment.pickMode && Intrinsics.areEqual((Boolean) this.fragment.getViewModel().filterActive.d(), Boolean.TRUE), this.fragment.selectedItems.size(), this.fragment.itemCount, new ScrollCallback(this));
        // Cleared and refilled, so selectedIds mirrors selectedItems, e.g. three selected items
        // give three ids in the same order.
        this.fragment.getViewModel().selectedIds.clear();
        List<Long> list = this.fragment.getViewModel().selectedIds;
        Iterable iterable = this.fragment.selectedItems;
        Collection arrayList = new ArrayList(j.f.b.c.b.j.g.F(iterable, 10));
        Iterator it = iterable.iterator();
        while (it.hasNext()) {
            arrayList.add(Long.valueOf(((FileItem) it.next()).id));
        }
        list.addAll(arrayList);
        this.fragment.getGalleryActivity().invalidateOptionsMenu();
        // State 4 while anything is selected, 0 when nothing is.
        this.fragment.getViewModel().setBottomBarState(this.fragment.selectedItems.size() != 0 ? 4 : 0);
    }
}
