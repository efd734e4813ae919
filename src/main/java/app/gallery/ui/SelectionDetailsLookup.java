/*
 * Connects the gallery RecyclerView to the recyclerview-selection library with Long item ids as
 * keys. getItemDetails maps a touch point to the FileItemViewHolder under it and returns its
 * idProvider, but only when its selectionState is non-zero. KeyProvider converts between adapter
 * positions and item ids. The three boolean fields gate selection through selectionPredicate:
 * selectAllEnabled alone allows it, otherwise selectable and enabled must both be true. The
 * predicate reads the fields each time it is asked, so changing them takes effect on the next
 * selection event without rebuilding anything.
 */
package app.gallery.ui;

import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.selection.ItemDetailsLookup;
import androidx.recyclerview.selection.SelectionTracker;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerView.Adapter;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import kotlin.jvm.internal.Intrinsics;

/**
 * Item details lookup for the selection support. Handles key lookup and position lookup,
 * as well as deciding when a row is selectable and selecting multiple rows is allowed.
 */
public final class SelectionDetailsLookup extends ItemDetailsLookup<Long> {
    
    public final RecyclerView recyclerView;
    /**
     * When true, selection is allowed whatever selectable and enabled hold.
     */
    public boolean selectAllEnabled;
    public boolean selectable;
    public boolean enabled;
    /**
     * All three methods return the same expression, so per-position, per-key and multi-item
     * selection are always allowed or refused together.
     */
    public final SelectionTracker.SelectionPredicate<Long> selectionPredicate;
    
    public SelectionDetailsLookup(RecyclerView recyclerView){
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        this.recyclerView = recyclerView;
        this.selectable = true;
        this.enabled = true;
        this.selectionPredicate = new SelectionTracker.SelectionPredicate<Long>() {
            @Override
            public boolean canSetStateAtPosition(int position, boolean nextState) {
                return selectAllEnabled || (selectable && enabled);
            }
            
            @Override
            public boolean canSetStateForKey(@NonNull Long key, boolean nextState) {
                return selectAllEnabled || (selectable && enabled);
            }
            
            @Override
            public boolean canSelectMultiple() {
                return selectAllEnabled || (selectable && enabled);
            }
        };
    }
    
    @Override
    public @Nullable ItemDetailsLookup.ItemDetails<Long> getItemDetails(@NonNull MotionEvent event){
        Intrinsics.checkNotNullParameter(event, "event");
        float x = event.getX(), y = event.getY();
        // Returns null when the touch is not over any row, so no selection starts there.
        View view = recyclerView.findChildViewUnder(x, y);
        if(view != null){
            ViewHolder holder = recyclerView.findContainingViewHolder(view);
            // Rows held by any other ViewHolder type produce no details and so cannot be selected.
            if(holder instanceof GalleryListAdapter.FileItemViewHolder){
                GalleryListAdapter.FileItemViewHolder fileItem = (GalleryListAdapter.FileItemViewHolder) holder;
                // A selection state of 0 means the row cannot be selected
                if(fileItem.selectionState != 0){
                    return fileItem.idProvider;
                }
            }
        }
        return null;
    }
    
    /**
     * Inner class using the outer recyclerView; the scope value 0 is ItemKeyProvider.SCOPE_MAPPED,
     * so keys may be requested for any adapter position.
     */
    public final class KeyProvider extends androidx.recyclerview.selection.ItemKeyProvider<Long> {
        public KeyProvider(){
            super(0);
        }
        
        @Override
        public @Nullable Long getKey(int position){
            Adapter<?> adapter = recyclerView.getAdapter();
            // Returns null when no adapter is set; an adapter without stable ids returns
            // RecyclerView.NO_ID instead of a real id.
            return (adapter != null) ? adapter.getItemId(position) : null;
        }
        
        @Override
        public int getPosition(@NonNull Long key){
            ViewHolder holder = recyclerView.findViewHolderForItemId(key.longValue());
            // Finds only rows that currently have a ViewHolder, and returns -1
            // (RecyclerView.NO_POSITION) for an id with no such row.
            return (holder != null) ? holder.getAdapterPosition() : -1;
        }
    }
}
