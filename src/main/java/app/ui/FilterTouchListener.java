/*
 * Touch handler installed by FilterCheckedLambda that opens the owner's options spinner when the
 * finger lifts, and returns true so it consumes every touch event it receives.
 */
package app.ui;

import android.view.MotionEvent;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class FilterTouchListener implements View.OnTouchListener {
    public final FilterCheckedLambda owner;

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        Intrinsics.checkNotNullExpressionValue(event, "event");
        // 1 is MotionEvent.ACTION_UP.
        if (event.getAction() == 1) {
            this.owner.filterView.binding.spinOptions.performClick();
        }
        return true;
    }

    public FilterTouchListener(FilterCheckedLambda filterCheckedLambda) {
        this.owner = filterCheckedLambda;
    }
}
