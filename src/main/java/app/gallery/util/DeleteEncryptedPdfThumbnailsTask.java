/*
 * Coroutine body that deletes everything in the "pdfpwd" folder under the app's cache directory,
 * and then the folder itself. invokeSuspend and invoke run the same walk, invoke inline without
 * create. If the path is missing or is not a directory, nothing is touched. Either way the result
 * is Unit.
 */
package app.gallery.util;

import android.content.Context;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import kotlin.collections.AbstractIterator;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.io.FileTreeWalk;
import kotlin.io.FileWalkDirection;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.util.Iterator;

@DebugMetadata(c = "com.gallenor.util.ThumbnailUtilKt$deleteEncryptedPdfThumbnails$2", f = "ThumbnailUtil.kt", l = {}, m = "invokeSuspend")
public final class DeleteEncryptedPdfThumbnailsTask extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final Context context;

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        File dir = new File(this.context.getCacheDir(), "pdfpwd");
        if (dir.isDirectory()) {
            // walks the directory bottom-up, deleting files before their folders
            Iterator<File> iterator = new FileTreeWalk(dir, FileWalkDirection.BOTTOM_UP).iterator();
            // Every entry of the walk gets one delete call, with the root folder coming last. A
            // failed delete does not stop the walk, which ends only when the iterator runs out.
            walk: while (true) {
                // Each restart of the outer loop sets success back to 1. A failed delete drops it
                // to 0, and from then on it stays 0 while the inner loop runs through every later
                // entry. The method returns Unit whatever its value.
                int success = 1;
                while (true) {
                    AbstractIterator<File> files = (AbstractIterator) iterator;
                    if (!files.hasNext()) {
                        break walk;
                    }
                    File file = files.next();
                    // An entry that no longer exists counts as removed even when delete() returned
                    // false.
                    if ((file.delete() || !file.exists()) && success != 0) {
                        break;
                    }
                    success = 0;
                }
            }
        }
        return Unit.INSTANCE;
    }

    public DeleteEncryptedPdfThumbnailsTask(Context context, Continuation continuation) {
        super(2, continuation);
        this.context = context;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        Intrinsics.checkNotNullParameter(continuation, "completion");
        return (Continuation<Unit>) (Continuation) new DeleteEncryptedPdfThumbnailsTask(context, continuation);
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        Unit unit = Unit.INSTANCE;
        Intrinsics.checkNotNullParameter(continuation, "completion");
        Context context = this.context;
        continuation.getContext();
        kotlin.ResultKt.throwOnFailure(unit);
        // Same folder as in invokeSuspend. The loop below repeats that walk step for step and
        // returns as soon as the iterator is exhausted.
        File dir = new File(context.getCacheDir(), "pdfpwd");
        if (dir.isDirectory()) {
            Iterator<File> iterator = new FileTreeWalk(dir, FileWalkDirection.BOTTOM_UP).iterator();
            while (true) {
                int success = 1;
                while (true) {
                    AbstractIterator<File> files = (AbstractIterator) iterator;
                    if (!files.hasNext()) {
                        return unit;
                    }
                    File file = files.next();
                    if ((file.delete() || !file.exists()) && success != 0) {
                        break;
                    }
                    success = 0;
                }
            }
        }
        return unit;
    }
}
