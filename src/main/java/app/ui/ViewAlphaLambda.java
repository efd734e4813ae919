/*
 * Callback that sets the stored view's alpha to each value it receives, checking on every call
 * that the view is non-null.
 */
package app.ui;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ViewAlphaLambda extends Lambda<Unit> implements Function1<Float, Unit> {
    public final View view;

    @Override
    public Unit invoke(Float f) {
        float it = f.floatValue();
        View tagView = this.view;
        Intrinsics.checkNotNullExpressionValue(tagView, "tagView");
        tagView.setAlpha(it);
        return Unit.INSTANCE;
    }

    public ViewAlphaLambda(View view2) {
        super(1);
        this.view = view2;
    }
}
