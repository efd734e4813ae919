package app.ui;

import android.view.View;

import m0.Unit;
import m0.m.b.Function1;
import m0.m.c.Intrinsics;
import m0.m.c.Lambda;

public final class ViewAlphaLambda extends Lambda implements Function1<Float, Unit> {
    public final View view;

    /**
     * The animated value becomes the alpha directly, so the animator's range is the alpha range.
     */
    @Override
    public Unit invoke(Float f) {
        float it = f.floatValue();
        View tagView = this.view;
        Intrinsics.d(tagView, "tagView");
        tagView.setAlpha(it);
        return Unit.INSTANCE;
    }

    public ViewAlphaLambda(View view2) {
        super(1);
        this.view = view2;
    }
}
