/*
 * Runs from the scroll view's message queue, refreshing the presenter's items for the fetched
 * path; the presenter is reached through the handler-to-action chain.
 */
package app.detail.holder;

import java.util.List;

import app.gallery.model.GalleryItem;

public final class RefreshItemsRunnable implements Runnable {
    public final PostResultHandler owner;
    public final String path;

    @Override
    public final void run() {
        DetailPresenter detailPresenter = this.owner.owner.owner;
        DetailPresenter.refreshItemsFor(detailPresenter, detailPresenter.getItem().getUriForType(null), this.path);
        // Set after the refresh, so the scroll view is told that a scroll to the PDF is pending.
        this.owner.owner.owner.scrollView.setScrollToPdfPending(true);
    }

    public RefreshItemsRunnable(PostResultHandler handler, String str) {
        this.owner = handler;
        this.path = str;
    }
}
