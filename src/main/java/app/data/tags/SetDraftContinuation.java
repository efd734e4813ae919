/*
 * Holds a suspended setDraft call on a FilterDao, with saved key and value slots; l stores the
 * value it receives, sets the sign bit of state, and passes this object to t.r1 with null
 * arguments, returning that call's result.
 */
package app.data.tags;

import app.util.t;

@m0.j.j.a.e(c = "com.gallenor.model.db.FilterDao$DefaultImpls", f = "FilterDao.kt", l = {32, 34}, m = "setDraft")
public final class SetDraftContinuation extends m0.j.j.a.c {
    public final FilterDao filterDao;

    public Object result;

    public int state;

    public Object savedKey;

    public Object savedValue;

    public SetDraftContinuation(final FilterDao filterDao, final m0.j.d continuation) {
        super(continuation);
        this.filterDao = filterDao;
    }

    @Override
    public final Object l(final Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        return t.r1(null, null, this);
    }
}
