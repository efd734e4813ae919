/*
 * Takes a path string from a ThumbnailTask's callback and has the parent holder print it when it
 * is non-null; a null path does nothing.
 */
package app.detail.holder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class TextInputHandler extends Lambda<Unit> implements Function1<String, Unit> {
    public final ThumbnailTask owner;

    @Override
    public Unit invoke(String path) {
        if (path != null) {
            this.owner.loader.holder.parentHolder.print(path);
        }
        return Unit.INSTANCE;
    }

    public TextInputHandler(ThumbnailTask task) {
        super(1);
        this.owner = task;
    }
}
