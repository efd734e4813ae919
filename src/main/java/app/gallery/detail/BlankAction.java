package app.gallery.detail;

import m0.m.b.a;

import m0.m.c.i;

/**
 * Shared callback that does nothing, passed where an action argument is required.
 */
public final class BlankAction extends i implements a<m0.h> {
    public static final BlankAction INSTANCE = new BlankAction();

    @Override
    public Object a() {
        return m0.h.a;
    }

    public BlankAction() {
        super(0);
    }
}
