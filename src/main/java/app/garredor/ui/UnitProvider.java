package app.garredor.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class UnitProvider extends Lambda<Unit> implements Function0<Unit> {
    /**
     * Stateless, so one shared instance serves all callers; invoke() only returns Unit.INSTANCE.
     */
    public static final UnitProvider UNIT_PROVIDER = new UnitProvider();

    @Override
    public Unit invoke() {
        return Unit.INSTANCE;
    }

    public UnitProvider() {
        super(0);
    }
}
