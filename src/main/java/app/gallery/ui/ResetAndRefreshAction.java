/*
 * Reaches the fragment through owner.holder.owner, reloads its list and then shows the notice.
 */
package app.gallery.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Reloads the list and makes the notice visible.
 */
public final class ResetAndRefreshAction extends Lambda<Unit> implements Function0<Unit> {
    
    public final OptionsHolder owner;
    
    public ResetAndRefreshAction(OptionsHolder owner){
        super(0);
        this.owner = owner;
    }
    
    @Override
    public Unit invoke(){
        owner.holder.owner.reloadList();
        owner.holder.owner.setNoticeVisible(true);
        return Unit.INSTANCE;
    }
}
