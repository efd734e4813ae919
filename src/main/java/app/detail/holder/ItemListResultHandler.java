/*
 * Receives the gallery item list from removeItem and makes the first item's id the selected page
 * in the owner's view model.
 */
package app.detail.holder;

import java.util.List;

import app.gallery.model.GalleryItem;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ItemListResultHandler extends Lambda<Unit> implements Function1<List<? extends GalleryItem>, Unit> {
    public final ViewHolderHelper owner;

    @Override
    public Unit invoke(List<? extends GalleryItem> it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
        // Only element 0 is read, and get(0) is called without a size check, so the list must not
        // be empty.
        this.owner.viewModel.getSelectedPageLive().setValue(((GalleryItem) it.get(0)).id);
        return Unit.INSTANCE;
    }

    public ItemListResultHandler(ViewHolderHelper viewHolderHelper) {
        super(1);
        this.owner = viewHolderHelper;
    }
}
