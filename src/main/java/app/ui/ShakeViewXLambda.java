package app.ui;

import android.view.View;

import m0.Unit;
import m0.m.b.Function1;
import m0.m.c.Lambda;

public final class ShakeViewXLambda extends Lambda implements Function1<Float, Unit> {
    public final View view;
    public final float originX;

    @Override
    public Unit invoke(Float f) {
        float it = f.floatValue();
        // The parity of q1(it * 10) picks the sign: even gives +2, odd gives -2. The view jitters
        // 2 px around originX.
        this.view.setX(this.originX + ((float) (j.f.b.c.b.j.g.q1(it * 10) % 2 == 0 ? 2 : -2)));
        return Unit.INSTANCE;
    }

    public ShakeViewXLambda(View view2, float f) {
        super(1);
        this.view = view2;
        this.originX = f;
    }
}
