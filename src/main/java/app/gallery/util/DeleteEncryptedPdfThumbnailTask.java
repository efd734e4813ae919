/*
 * Coroutine body that forgets the cached thumbnail of one file and marks the file's id in the
 * shared passwordRequiredIds set. invokeSuspend and invoke do the same two steps: first delete the
 * file that cacheFileFor names for the cache directory, the id and "pdfpwd", then add the id to
 * that set.
 */
package app.gallery.util;

import android.content.Context;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.util.HashSet;

@DebugMetadata(c = "com.gallenor.util.ThumbnailUtilKt$deleteEncryptedPdfThumbnail$2", f = "ThumbnailUtil.kt", l = {}, m = "invokeSuspend")
public final class DeleteEncryptedPdfThumbnailTask extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Boolean>, Object> {
    public final Context context;
    public final long fileId;

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failure passed in as the resume value is rethrown before any work is done.
        kotlin.ResultKt.throwOnFailure(obj);
        File cacheDir = context.getCacheDir();
        Intrinsics.checkNotNullExpressionValue(cacheDir, "context.cacheDir");
        // The delete result is ignored, so an id whose file was never cached gives no error.
        ThumbnailUtilKt.cacheFileFor(cacheDir, fileId, "pdfpwd").delete();
        HashSet<Long> ids = ThumbnailUtilKt.passwordRequiredIds;
        // The Boolean result comes from HashSet.add, which is true only for a new id; ids compare
        // by value, so adding 42 twice gives true, then false.
        return ids.add(new Long(fileId));
    }

    public DeleteEncryptedPdfThumbnailTask(Context context, long j, Continuation continuation) {
        super(2, continuation);
        this.context = context;
        this.fileId = j;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        Intrinsics.checkNotNullParameter(continuation, "completion");
        return (Continuation<Unit>) (Continuation) new DeleteEncryptedPdfThumbnailTask(context, fileId, continuation);
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Boolean> continuation) {
        Intrinsics.checkNotNullParameter(continuation, "completion");
        Context context = this.context;
        long fileId = this.fileId;
        continuation.getContext();
        kotlin.ResultKt.throwOnFailure(Unit.INSTANCE);
        File cacheDir = context.getCacheDir();
        Intrinsics.checkNotNullExpressionValue(cacheDir, "context.cacheDir");
        ThumbnailUtilKt.cacheFileFor(cacheDir, fileId, "pdfpwd").delete();
        return ThumbnailUtilKt.passwordRequiredIds.add(new Long(fileId));
    }
}
