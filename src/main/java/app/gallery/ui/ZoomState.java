/*
 * Holds the shared scale listener and the time of the last reported step. The listener multiplies
 * scale factors across a gesture, turns a crossed threshold into a pending step, and pauses after
 * each reported step.
 */
package app.gallery.ui;

import android.view.ScaleGestureDetector;

import kotlin.jvm.internal.Intrinsics;

/**
 * Holds the shared scale listener and the time of the last reported zoom step.
 */
public final class ZoomState {
    
    public static final ZoomScaleListener scaleListener = new ZoomScaleListener();
    public static long lastScaleTime;
    public static final class ZoomScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        public Boolean pendingZoom;
        public float scaleFactor = 1.0F;
        
        @Override
        public boolean onScale(ScaleGestureDetector detector){
            Intrinsics.checkNotNullParameter(detector, "detector");
            // Within 750 ms of the last reported step, scaling is dropped and nothing is pending.
            if(System.currentTimeMillis() - lastScaleTime < 750){
                pendingZoom = null;
                return false;
            }
            scaleFactor *= detector.getScaleFactor();
            float f = scaleFactor;
            // Example: factors 1.5 and 2.2 give 3.3, which is above 3, so pendingZoom becomes
            // FALSE; 0.5 and 0.6 give 0.3, below one third, so it becomes TRUE. Values in between
            // keep accumulating with nothing pending.
            pendingZoom = (f > 3.0f ? Boolean.FALSE : f < 0.33333334f ? Boolean.TRUE : null);
            if(pendingZoom != null){
                // Reset after each step, so a further step needs a fresh factor of three either
                // way.
                scaleFactor = 1.0f;
                return true;
            }
            return false;
        }

        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector){
            // Each new gesture starts from a scale of 1, so leftovers from an earlier gesture do
            // not count.
            scaleFactor = 1.0f;
            return true;
        }
    }
}
