/*
 * Marks the gallery as ready to scroll again; GalleryRefreshTask.ScrollCallback clears the same
 * flag and posts this action 500 ms after its scroll.
 */
package app.gallery.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ShowProgressAction extends Lambda<Unit> implements Function0<Unit> {
    public final GalleryRefreshTask.ScrollCallback callback;

    public ShowProgressAction(GalleryRefreshTask.ScrollCallback scrollCallback) {
        super(0);
        this.callback = scrollCallback;
    }

    @Override
    public Unit invoke() {
        this.callback.task.fragment.scrollReady = true;
        return Unit.INSTANCE;
    }
}
