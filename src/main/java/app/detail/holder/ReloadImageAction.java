/*
 * Clears the Glide request bound to the holder's image view, reaching the holder through the
 * task's loader.
 */
package app.detail.holder;

import com.bumptech.glide.RequestManager;
import android.widget.ImageView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ReloadImageAction extends Lambda<Unit> implements Function0<Unit> {
    public final ThumbnailTask owner;

    @Override
    public Unit invoke() {
        // Any throwable from the lookup or the clear is caught and dropped, so the invocation
        // always returns Unit.
        try {
            ImageDetailHolder holder = this.owner.loader.holder;
            RequestManager requestManager = holder.requestManager;
            // Without a request manager there is nothing to clear.
            if (requestManager != null) {
                ImageView imageView = holder.imageView;
                requestManager.clear(imageView);
            }
        } catch (Throwable th) {
        }
        return Unit.INSTANCE;
    }

    public ReloadImageAction(ThumbnailTask task) {
        super(0);
        this.owner = task;
    }
}
