package app.ui;

import m0.Unit;
import m0.m.b.Function0;
import m0.m.c.Lambda;

/**
 * Shared do-nothing action. Use INSTANCE wherever a Function0 is required.
 */
public final class NoOpAction extends Lambda implements Function0<Unit> {
    public static final NoOpAction INSTANCE = new NoOpAction();

    @Override
    public Unit invoke() {
        return Unit.INSTANCE;
    }

    public NoOpAction() {
        super(0);
    }
}
