/*
 * Stateless zero-argument callback that returns Unit and has no other effect; one shared INSTANCE
 * covers every use.
 */
package app.gallery.detail;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class NoOpAction extends Lambda<Unit> implements Function0<Unit> {
    public static final NoOpAction INSTANCE = new NoOpAction();

    @Override
    public Unit invoke() {
        return Unit.INSTANCE;
    }

    public NoOpAction() {
        super(0);
    }
}
