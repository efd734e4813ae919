/*
 * Holds a suspended replaceAll call on a GalleryItemDao, with saved id, key and value slots; l
 * stores the value it receives, sets the sign bit of state, and passes this object to t.m1 with
 * null arguments, returning that call's result.
 */
package app.data.tags;

import app.util.t;

@m0.j.j.a.e(c = "com.gallenor.model.db.GalleryItemDao$DefaultImpls", f = "GalleryItemDao.kt", l = {22, 44}, m = "replaceAll")
public final class ReplaceAllContinuation extends m0.j.j.a.c {
    public final GalleryItemDao galleryDao;

    public Object result;

    public int state;

    public long savedId;

    public Object savedKey;

    public Object savedValue;

    public ReplaceAllContinuation(final GalleryItemDao galleryDao, final m0.j.d continuation) {
        super(continuation);
        this.galleryDao = galleryDao;
    }

    @Override
    public final Object l(final Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        return t.m1(null, null, 0L, this);
    }
}
