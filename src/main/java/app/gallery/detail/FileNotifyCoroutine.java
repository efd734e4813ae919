package app.gallery.detail;

import e0.a.c0;

/**
 * Suspend block returning the result of scheduleScroll with the stored flag. j builds a fresh copy
 * with the same holder and flag for each start.
 */
@m0.j.j.a.e(c = "com.gallenor.ui.gallerydetail.GalleryDetailAdapter$FileViewHolder$notifyChange$2", f = "GalleryDetailAdapter.kt", l = {}, m = "invokeSuspend")
public final class FileNotifyCoroutine extends m0.j.j.a.h implements m0.m.b.p<c0, m0.j.d<? super Boolean>, Object> {
    public final GalleryDetailAdapter.FileViewHolder pending;
    public final boolean notifyFlag;

    public FileNotifyCoroutine(GalleryDetailAdapter.FileViewHolder fileViewHolder, boolean z, m0.j.d continuation) {
        super(2, continuation);
        this.pending = fileViewHolder;
        this.notifyFlag = z;
    }

    @Override
    public final m0.j.d<m0.h> j(Object obj, m0.j.d<?> continuation) {
        m0.m.c.h.e(continuation, "completion");
        return (m0.j.d<m0.h>) (m0.j.d) new FileNotifyCoroutine(this.pending, this.notifyFlag, continuation);
    }

    @Override
    public final Object e(Object obj, Object obj2) {
        m0.j.d continuation = (m0.j.d) obj2;
        m0.m.c.h.e(continuation, "completion");
        GalleryDetailAdapter.FileViewHolder pending = this.pending;
        boolean notifyFlag = this.notifyFlag;
        continuation.getContext();
        // e and l end the same way: each calls scheduleScroll once with notifyFlag and wraps the
        // result.
        j.f.b.c.b.j.g.w1(m0.h.a);
        return Boolean.valueOf(pending.scheduleScroll(notifyFlag));
    }

    @Override
    public final Object l(Object obj) {
        j.f.b.c.b.j.g.w1(obj);
        return Boolean.valueOf(this.pending.scheduleScroll(this.notifyFlag));
    }
}
