/*
 * Runs after a new quick-filter list has been handed to the filter strip's adapter. It refreshes
 * the strip and works out which filter positions are active in the view model. When none of those
 * positions is on screen, it schedules a scroll toward them. A filter is active when it is a tag
 * the view model reports as selected, or a time filter equal to the current one; any other item
 * kind is never active. List indices of quickFilters are compared directly with recycler
 * positions.
 */
package app.gallery.ui;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.gallery.model.ListItem;
import app.gallery.model.TimeFilter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import app.util.AppUtilsKt;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.IntProgression;
import kotlin.ranges.IntRange;

public final class QuickFilterHighlighter implements Runnable {

    public final QuickFiltersHandler handler;

    public final List quickFilters;

    public QuickFilterHighlighter(QuickFiltersHandler quickFiltersHandler, List list) {
        this.handler = quickFiltersHandler;
        this.quickFilters = list;
    }

    @Override
    public final void run() {
        boolean z;
        // A full refresh, so that every visible row rebinds and redraws its active state.
        this.handler.adapterHolder.notifyDataSetChanged();
        QuickFiltersHandler quickFiltersHandler = this.handler;
        GalleryFragment galleryFragment = quickFiltersHandler.fragment;
        Iterable filters = this.quickFilters;
        RecyclerView recyclerView = quickFiltersHandler.recyclerView;
        boolean z2 = GalleryFragment.initialized;
        Objects.requireNonNull(galleryFragment);
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(filters, 10));
        Iterator it = filters.iterator();
        int i = 0;
        int i2 = 0;
        while (it.hasNext()) {
            Object next = it.next();
            int i3 = i2 + 1;
            // Index overflow guard: the counter turns negative only past Integer.MAX_VALUE items,
            // and then this throws.
            if (i2 < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            ListItem listItem = (ListItem) next;
            GalleryViewModel galleryViewModel = galleryFragment.galleryViewModel;
            // An unset galleryViewModel throws UninitializedPropertyAccessException instead of
            // treating the filters as inactive.
            if (galleryViewModel != null) {
                Intrinsics.checkNotNullParameter(listItem, "filter");
                if (listItem instanceof ListItem.RecordItem) {
                    z = galleryViewModel.isTagSelected(((ListItem.RecordItem) listItem).item);
                } else if (listItem instanceof ListItem.GroupItem) {
                    TimeFilter timeFilter = ((ListItem.GroupItem) listItem).item;
                    Intrinsics.checkNotNullParameter(timeFilter, "timeFilter");
                    z = Intrinsics.areEqual(galleryViewModel.timeFilterLive.getValue(), timeFilter);
                } else {
                    z = false;
                }
                if (!z) {
                    // Inactive filters are recorded as -1 so that the list keeps one entry per
                    // filter, and the next loop drops them. Example: the filters [tag A selected,
                    // tag B, active time filter] give [0, -1, 2] and then [0, 2].
                    i2 = -1;
                }
                arrayList.add(Integer.valueOf(i2));
                i2 = i3;
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("galleryViewModel");
                throw null;
            }
        }
        ArrayList arrayList2 = new ArrayList();
        for (Object obj : arrayList) {
            if (((Number) obj).intValue() >= 0) {
                arrayList2.add(obj);
            }
        }
        if (!arrayList2.isEmpty()) {
            // Only a LinearLayoutManager yields a visible range; with any other manager, no scroll
            // is scheduled.
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            IntProgression intRange = null;
            if (layoutManager instanceof LinearLayoutManager) {
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                int firstPosition = linearLayoutManager.findFirstVisibleItemPosition();
                int lastVisible = linearLayoutManager.findLastCompletelyVisibleItemPosition();
                // When no item is completely visible, the end of the range falls back to 0, which
                // leaves a range only if the first visible position is also 0.
                if (lastVisible != RecyclerView.NO_POSITION) {
                    i = lastVisible;
                }
                // A negative first position, or a last position before the first, gives no
                // range. A single visible item gives a range of one position.
                if (firstPosition < 0 || i < firstPosition) {
                    intRange = null;
                } else {
                    intRange = new IntRange(firstPosition, i);
                }
            }
            if (intRange != null) {
                // scroll only when none of the active filters is currently visible
                boolean noneVisible = true;
                if (!arrayList2.isEmpty()) {
                    Iterator it2 = arrayList2.iterator();
                    while (it2.hasNext()) {
                        int intValue = ((Number) it2.next()).intValue();
                        if (intRange.getFirst() <= intValue && intValue <= intRange.getLast()) {
                            noneVisible = false;
                            break;
                        }
                    }
                }
                if (noneVisible) {
                    // The scroll is posted with a delay of 350 and carries all active positions.
                    // Example: a visible range of 2..5 with active [7] schedules it, while active
                    // [4] does not.
                    AppUtilsKt.postDelayedAction(recyclerView, 350L, new ScrollToLastAction(arrayList2, recyclerView));
                }
            }
        }
    }
}
