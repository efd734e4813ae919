/*
 * PDF load-error listener that enables touch on the owning scroll view and clears its pending
 * scroll-to-PDF request, without inspecting the Throwable.
 */
package app.detail.holder;

import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.gallenor.view.OptionalScrollView;

public final class ScrollErrorListener implements OnErrorListener {
    public final ViewHolderHelper owner;

    public ScrollErrorListener(ViewHolderHelper viewHolderHelper) {
        this.owner = viewHolderHelper;
    }

    @Override
    public final void onError(Throwable th) {
        OptionalScrollView optionalScrollView = this.owner.scrollView;
        // Touch is turned on even though the document failed, so the scroll view stays usable.
        optionalScrollView.touchEnabled = true;
        optionalScrollView.setScrollToPdfPending(null);
    }
}
