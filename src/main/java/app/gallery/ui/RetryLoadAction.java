/*
 * Deferred retry that LoadOnResultAction stores on the fragment when a load fails and access is
 * requested. Invoking it calls applyResult with that action's item, direction, query, sort key and
 * position, without checking the load result again.
 */
package app.gallery.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class RetryLoadAction extends Lambda<Unit> implements Function0<Unit> {

    public final LoadOnResultAction action;

    public RetryLoadAction(LoadOnResultAction loadOnResultAction) {
        super(0);
        this.action = loadOnResultAction;
    }

    @Override // kotlin.jvm.functions.Function0
    public Unit invoke() {
        LoadOnResultAction loadOnResultAction = this.action;
        loadOnResultAction.fragment.applyResult(loadOnResultAction.photo, loadOnResultAction.inverse, loadOnResultAction.query, loadOnResultAction.sortKey, loadOnResultAction.position);
        return Unit.INSTANCE;
    }
}
