package app.ui;

import android.view.View;

import m0.Unit;
import m0.m.b.Function0;
import m0.m.c.Lambda;

public final class ViewXLambda extends Lambda implements Function0<Unit> {
    public final View view;
    public final float x;

    /**
     * Sets the absolute x, so the view returns to a fixed position whatever moved it before.
     */
    @Override
    public Unit invoke() {
        this.view.setX(this.x);
        return Unit.INSTANCE;
    }

    public ViewXLambda(View view2, float f) {
        super(0);
        this.view = view2;
        this.x = f;
    }
}
