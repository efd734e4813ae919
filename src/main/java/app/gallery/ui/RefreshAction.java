/*
 * Completion callback that SwipeRefreshHandler hands to the list adapter. When invoked, it calls
 * GalleryFragment.onListSubmitted for that handler's fragment, read through the handler at call
 * time.
 */
package app.gallery.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class RefreshAction extends Lambda<Unit> implements Function0<Unit> {

    public final SwipeRefreshHandler handler;

    public RefreshAction(SwipeRefreshHandler swipeRefreshHandler) {
        super(0);
        this.handler = swipeRefreshHandler;
    }

    @Override // kotlin.jvm.functions.Function0
    public Unit invoke() {
        GalleryFragment.onListSubmitted(this.handler.fragment);
        return Unit.INSTANCE;
    }
}
