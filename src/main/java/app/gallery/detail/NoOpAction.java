package app.gallery.detail;

import m0.m.b.a;

import m0.m.c.i;

/**
 * Shared callback that does nothing, passed where an action argument is required.
 */
public final class NoOpAction extends i implements a<m0.h> {
    public static final NoOpAction INSTANCE = new NoOpAction();

    @Override
    public Object a() {
        return m0.h.a;
    }

    public NoOpAction() {
        super(0);
    }
}
