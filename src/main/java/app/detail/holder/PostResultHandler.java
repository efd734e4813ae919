/*
 * Receives the path fetched for a LoadAndRefreshAction and, when it is non-null, posts the refresh
 * onto the presenter's scroll view to run later on the UI thread.
 */
package app.detail.holder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class PostResultHandler extends Lambda<Unit> implements Function1<String, Unit> {
    public final LoadAndRefreshAction owner;

    @Override
    public Unit invoke(String path) {
        // A null path means there is nothing to refresh, so the handler just returns.
        if (path != null) {
            this.owner.owner.scrollView.post(new RefreshItemsRunnable(this, path));
        }
        return Unit.INSTANCE;
    }

    public PostResultHandler(LoadAndRefreshAction action) {
        super(1);
        this.owner = action;
    }
}
