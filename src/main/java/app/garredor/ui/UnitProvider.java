package app.garredor.ui;

public final class UnitProvider extends m0.m.c.i implements m0.m.b.a<m0.h> {
    /**
     * Stateless, so one shared instance serves all callers; a() only returns m0.h.a.
     */
    public static final UnitProvider UNIT_PROVIDER = new UnitProvider();

    @Override
    public Object a() {
        return m0.h.a;
    }

    public UnitProvider() {
        super(0);
    }
}
