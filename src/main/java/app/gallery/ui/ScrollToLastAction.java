/*
 * Scrolls the RecyclerView to the position stored as the last element of a list of numbers. The
 * list must be non-empty, since last throws on an empty list. Its last element must be a Number,
 * or the cast fails.
 */
package app.gallery.ui;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import java.util.List;

/**
 * Scrolls the RecyclerView to the position held by the last element of the list.
 */
public final class ScrollToLastAction extends Lambda<Unit> implements Function0<Unit> {
    
    public final List items;
    public final RecyclerView recyclerView;
    
    public ScrollToLastAction(List items, RecyclerView recyclerView){
        super(0);
        this.items = items;
        this.recyclerView = recyclerView;
    }
    
    @Override
    public Unit invoke(){
        recyclerView.scrollToPosition(((Number) CollectionsKt.last(this.items)).intValue());
        return Unit.INSTANCE;
    }
}
