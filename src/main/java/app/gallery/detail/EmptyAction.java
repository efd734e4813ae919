package app.gallery.detail;

import m0.m.b.a;

import m0.m.c.i;

/**
 * Shared callback that does nothing, passed where an action argument is required.
 */
public final class EmptyAction extends i implements a<m0.h> {
    public static final EmptyAction INSTANCE = new EmptyAction();

    @Override
    public Object a() {
        return m0.h.a;
    }

    public EmptyAction() {
        super(0);
    }
}
