/*
 * On each call, asks the host reached through the holder's outer object to refresh.
 */
package app.gallery.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class GalleryRefreshAction extends Lambda<Unit> implements Function0<Unit> {
    public final GalleryListAdapter.ItemHolder holder;

    public GalleryRefreshAction(GalleryListAdapter.ItemHolder itemHolder) {
        super(0);
        this.holder = itemHolder;
    }

    @Override
    public Unit invoke() {
        this.holder.outer.host.refresh();
        return Unit.INSTANCE;
    }
}
