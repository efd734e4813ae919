/*
 * Sends list touches to a single predicate, so one gesture handler can decide whether to claim
 * them.
 */
package app.gallery.ui;

import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

import me.zhanghai.android.fastscroll.Predicate;

public final class SelectionTouchListener extends RecyclerView.SimpleOnItemTouchListener {
    public final Predicate<MotionEvent> gestureHandler;

    public SelectionTouchListener(Predicate<MotionEvent> gestureHandler) {
        super();
        this.gestureHandler = gestureHandler;
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        Intrinsics.checkNotNullParameter(motionEvent, "event");
        return gestureHandler.test(motionEvent);
    }

    @Override
    public void onTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        Intrinsics.checkNotNullParameter(motionEvent, "event");
        // The result is ignored here: once the gesture is claimed, each event is simply passed on.
        this.gestureHandler.test(motionEvent);
    }
}
