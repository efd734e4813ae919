/*
 * Callback that shifts a view's x by +2 or -2 from originX, depending on whether the value times
 * 10 rounds to an even number: 0.44 gives 4 and originX + 2, while 0.3 gives 3 and originX - 2.
 */
package app.ui;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ShakeViewXLambda extends Lambda<Unit> implements Function1<Float, Unit> {
    public final View view;
    public final float originX;

    @Override
    public Unit invoke(Float f) {
        float it = f.floatValue();
        this.view.setX(this.originX + ((float) (kotlin.math.MathKt.roundToInt(it * 10) % 2 == 0 ? 2 : -2)));
        return Unit.INSTANCE;
    }

    public ShakeViewXLambda(View view2, float f) {
        super(1);
        this.view = view2;
        this.originX = f;
    }
}
