/*
 * Turns pinch gestures into single zoom steps with a direction and a focus point. The base
 * detector feeds events to the static ZoomState.scaleListener, which sets pendingZoom once the
 * accumulated scale crosses a threshold. onTouchEvent then takes that value once, clears it,
 * records the time and calls the listener. The returned value tells the caller whether a scale
 * gesture is still in progress.
 */
package app.gallery.ui;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

/**
 * Detects scaling gestures and reports each zoom step with its focus point to the listener.
 */
public final class ZoomGestureDetector extends ScaleGestureDetector {
    
    public final Function3<Boolean, Float, Float, Unit> zoomListener;
    
    public ZoomGestureDetector(Context context, Function3<? super Boolean,? super Float,? super Float, Unit> onZoom) {
        // Every instance shares the same static listener, so pending zoom, scale factor and timing
        // state are common to all detectors.
        super(context, ZoomState.scaleListener);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(onZoom, "onZoom");
        this.zoomListener = (Function3<Boolean, Float, Float, Unit>) onZoom;
    }
    
    @Override
    public boolean onTouchEvent(MotionEvent motionEvent){
        Intrinsics.checkNotNullParameter(motionEvent, "motionEvent");
        super.onTouchEvent(motionEvent);
        if(isInProgress()){
            Boolean pendingZoom = ZoomState.scaleListener.pendingZoom;
            if(pendingZoom != null){
                boolean value = pendingZoom;
                // Clearing it before the call means each step is reported only once.
                ZoomState.scaleListener.pendingZoom = null;
                // This timestamp starts the 750 ms pause during which onScale ignores further
                // scaling.
                ZoomState.lastScaleTime = System.currentTimeMillis();
                zoomListener.invoke(value, getFocusX(), getFocusY());
            }
        }
        return isInProgress();
    }
}
