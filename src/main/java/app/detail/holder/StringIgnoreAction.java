/*
 * Shared string callback that ignores its argument, null included, and returns Unit; it keeps no
 * state, so one INSTANCE is enough.
 */
package app.detail.holder;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

public final class StringIgnoreAction extends Lambda<Unit> implements Function1<String, Unit> {
    public static final StringIgnoreAction INSTANCE = new StringIgnoreAction();

    @Override
    public Unit invoke(String obj) {
        return Unit.INSTANCE;
    }

    public StringIgnoreAction() {
        super(1);
    }
}
