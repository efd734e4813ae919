package app.detail.holder;

import m0.m.b.l;

import m0.m.c.i;

/**
 * Shared action that takes a string and does nothing with it.
 */
public final class StringIgnoreAction extends i implements l<String, m0.h> {
    public static final StringIgnoreAction INSTANCE = new StringIgnoreAction();

    @Override
    public Object g(Object obj) {
        return m0.h.a;
    }

    public StringIgnoreAction() {
        super(1);
    }
}
