package app.gallery.ui;

import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Every intercepted and every handled touch event is forwarded to the same gesture handler.
 */
public final class SelectionTouchListener extends RecyclerView.x {
    public final n0.b.a.a.d gestureHandler;

    public SelectionTouchListener(n0.b.a.a.d gestureHandler) {
        super();
        this.gestureHandler = gestureHandler;
    }

    @Override
    public boolean a(RecyclerView recyclerView, MotionEvent motionEvent) {
        m0.m.c.h.e(recyclerView, "recyclerView");
        m0.m.c.h.e(motionEvent, "event");
        // Interception returns the handler's own result. The result of the second call below is
        // discarded.
        return gestureHandler.a(motionEvent);
    }

    @Override
    public void c(RecyclerView recyclerView, MotionEvent motionEvent) {
        m0.m.c.h.e(recyclerView, "recyclerView");
        m0.m.c.h.e(motionEvent, "event");
        this.gestureHandler.a(motionEvent);
    }
}
