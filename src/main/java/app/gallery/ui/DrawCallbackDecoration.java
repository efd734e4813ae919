package app.gallery.ui;

import android.graphics.Canvas;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

/**
 * Draws nothing. It only runs the callback each time onDraw is invoked, once per draw of the parent.
 */
public final class DrawCallbackDecoration extends RecyclerView.ItemDecoration {

    public final Runnable callback;

    public DrawCallbackDecoration(Runnable callback) {
        this.callback = callback;
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView recyclerView, RecyclerView.State state) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        Intrinsics.checkNotNullParameter(recyclerView, "parent");
        Intrinsics.checkNotNullParameter(state, "state");
        this.callback.run();
    }
}
