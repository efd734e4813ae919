/*
 * Touch listener that feeds every event to the media holder's gesture detector.
 */
package app.detail.holder;

import android.view.MotionEvent;
import android.view.View;

public final class TouchForwarder implements View.OnTouchListener {
    public final MediaHolder owner;

    public TouchForwarder(MediaHolder mediaHolder) {
        this.owner = mediaHolder;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        this.owner.gestureDetector.onTouchEvent(motionEvent);
        // Returning true reports each touch as consumed, whatever the detector made of it.
        return true;
    }
}
