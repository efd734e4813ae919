/*
 * Zero-argument callback that moves the stored view to the x position given when the callback was
 * built.
 */
package app.ui;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ViewXLambda extends Lambda<Unit> implements Function0<Unit> {
    public final View view;
    public final float x;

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
