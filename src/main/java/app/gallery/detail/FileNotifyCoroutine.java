package app.gallery.detail;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

/**
 * Suspend block returning the result of scheduleScroll with the stored flag. create builds a fresh copy
 * with the same holder and flag for each start.
 */
@DebugMetadata(c = "com.gallenor.ui.gallerydetail.GalleryDetailAdapter$FileViewHolder$notifyChange$2", f = "GalleryDetailAdapter.kt", l = {}, m = "invokeSuspend")
public final class FileNotifyCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Boolean>, Object> {
    public final GalleryDetailAdapter.FileViewHolder pending;
    public final boolean notifyFlag;
    public FileNotifyCoroutine(GalleryDetailAdapter.FileViewHolder fileViewHolder, boolean z, Continuation continuation) {

        super(2, continuation);
        this.pending = fileViewHolder;
        this.notifyFlag = z;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        Intrinsics.checkNotNullParameter(continuation, "completion");
        return (Continuation<Unit>) (Continuation) new FileNotifyCoroutine(this.pending, this.notifyFlag, continuation);
    }

    @Override
    public final Object invoke(CoroutineScope obj, Continuation<? super Boolean> obj2) {
        Continuation continuation = (Continuation) obj2;
        Intrinsics.checkNotNullParameter(continuation, "completion");
        GalleryDetailAdapter.FileViewHolder pending = this.pending;
        boolean notifyFlag = this.notifyFlag;
        continuation.getContext();
        // invoke and invokeSuspend end the same way: each calls scheduleScroll once with notifyFlag and wraps the
        // result.
        ResultKt.throwOnFailure(Unit.INSTANCE);
        return Boolean.valueOf(pending.scheduleScroll(notifyFlag));
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        return Boolean.valueOf(this.pending.scheduleScroll(this.notifyFlag));
    }
}
