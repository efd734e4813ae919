/*
 * Zero-argument callback that, when invoked, stores its captured file as the thumbnail file on the
 * holder reached through the captured DetailBinder.
 */
package app.detail.holder;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import java.io.File;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class AssignFileAction extends Lambda<Unit> implements Function0<Unit> {
    public final DetailBinder owner;
    public final File file;

    public AssignFileAction(DetailBinder detailBinder, File file2) {
        super(0);
        this.owner = detailBinder;
        this.file = file2;
    }

    @Override
    public Unit invoke() {
        // Replaces any earlier thumbnail file on that holder; a null file is stored as given.
        this.owner.holder.thumbnailFile = this.file;
        return Unit.INSTANCE;
    }
}
