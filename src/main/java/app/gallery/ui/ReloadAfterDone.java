package app.gallery.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Notifies the fragment once the undo job for a single item has finished.
 */
public final class ReloadAfterDone extends Lambda<Unit> implements Function0<Unit> {
    
    public final DeleteOrUndoAction action;
    
    public ReloadAfterDone(DeleteOrUndoAction action){
        super(0);
        this.action = action;
    }
    
    @Override
    public Unit invoke(){
        DeleteOrUndoAction action = this.action;
        // Runs as the onDone of the single-id undo job and reports the action's own itemId.
        action.owner.onItemRestored(action.itemId, false);
        return Unit.INSTANCE;
    }
}
