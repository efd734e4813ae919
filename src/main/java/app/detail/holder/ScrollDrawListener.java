/*
 * PDF draw listener: once a drawn layer is taller than the canvas, it locks the owning scroll view
 * at its limit and may start a single automatic scroll-to-PDF request.
 */
package app.detail.holder;

import com.github.barteksc.pdfviewer.listener.OnDrawListener;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import android.graphics.Canvas;

import com.gallenor.view.OptionalScrollView;

public final class ScrollDrawListener implements OnDrawListener {
    public final ViewHolderHelper owner;

    public ScrollDrawListener(ViewHolderHelper viewHolderHelper) {
        this.owner = viewHolderHelper;
    }

    @Override
    public final void onLayerDrawn(Canvas canvas, float f, float f2, int i) {
        Intrinsics.checkNotNullExpressionValue(canvas, "canvas");
        if (f2 > ((float) canvas.getHeight())) {
            OptionalScrollView optionalScrollView = this.owner.scrollView;
            optionalScrollView.lockAtLimit = true;
            // Fires only if auto-scroll is not already active and either touch is off or scrollTop
            // is within 5 of viewportHeight + extraHeight; with viewport 1000 and extra 200,
            // scrollTop 1196 qualifies and 1194 does not. Setting autoScrollActive first stops
            // later draws from repeating the request.
            if (!optionalScrollView.autoScrollActive && (!optionalScrollView.touchEnabled || optionalScrollView.scrollTop >= optionalScrollView.viewportHeight + optionalScrollView.extraHeight - 5)) {
                optionalScrollView.autoScrollActive = true;
                optionalScrollView.requestScrollToPdf(false);
            }
        }
    }
}
