/*
 * Tests a list-adapter view holder against a list of gallery items by comparing ids. Its result is
 * false as soon as one item's id equals the id of the holder's bound item, and true otherwise.
 */
package app.gallery.ui;

import app.gallery.model.GalleryItem;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class HolderInListPredicate extends Lambda<Boolean> implements Function1<GalleryListAdapter.FileItemViewHolder, Boolean> {
    public final List selected;

    public HolderInListPredicate(List list) {
        super(1);
        this.selected = list;
    }

    /** Returns true when the holder's bound item is not among the given items. */
    @Override
    public Boolean invoke(GalleryListAdapter.FileItemViewHolder fileItemViewHolder) {
        GalleryListAdapter.FileItemViewHolder holder = fileItemViewHolder;
        Intrinsics.checkNotNullParameter(holder, "holder");
        boolean notInList = true;
        List list = this.selected;
        // An empty collection skips the scan, so every holder counts as not in the list.
        if (!(list instanceof Collection) || !list.isEmpty()) {
            Iterator it = list.iterator();
            while (true) {
                if (it.hasNext()) {
                    // Each element is cast to GalleryItem, so an element of another type throws
                    // ClassCastException.
                    long id = ((GalleryItem) it.next()).id;
                    GalleryItem boundItem = holder.boundItem;
                    // A holder with no bound item never matches and is therefore reported as not
                    // in the list.
                    if (boundItem != null && id == boundItem.id) {
                        notInList = false;
                        break;
                    }
                } else {
                    break;
                }
            }
        }
        return Boolean.valueOf(notInList);
    }
}
