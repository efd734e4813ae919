package app.gallery.ui;

import app.gallery.model.GalleryItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.List;

/**
 * Called once the ignore of a list of items has been undone; passes the items back to the
 * fragment.
 */
public final class UndoListCallback extends Lambda<Unit> implements Function1<List<? extends GalleryItem>, Unit> {
    
    public final DeleteOrUndoAction action;
    
    public UndoListCallback(DeleteOrUndoAction action){
        super(1);
        this.action = action;
    }
    
    @Override
    public Unit invoke(List<? extends GalleryItem> it){
        // The argument is checked but not used.
        Intrinsics.checkNotNullParameter(it, "it");
        DeleteOrUndoAction action = this.action;
        // The fragment receives the action's own items.
        action.owner.onItemsRestored(action.items, false);
        return Unit.INSTANCE;
    }
}
