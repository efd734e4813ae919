/*
 * Click handler for a RemoteAd shown in an info row; it records the click through the outer
 * adapter's tracker, then opens the entry's link with the adapter's opener.
 */
package app.gallery.ui;

import android.view.View;

import app.gallery.model.RemoteAd;

public final class FilterClickListener implements View.OnClickListener {

    public final GalleryListAdapter.InfoViewHolder owner;

    public final RemoteAd filter;

    public FilterClickListener(GalleryListAdapter.InfoViewHolder infoViewHolder, RemoteAd remoteAd) {
        this.owner = infoViewHolder;
        this.filter = remoteAd;
    }

    @Override
    public final void onClick(View view) {
        GalleryListAdapter.InfoViewHolder holder = this.owner;
        // Tracking comes first, so an exception thrown by open does not undo the recorded click.
        holder.this$0.adTracker.track(true, false, this.filter.adId);
        GalleryListAdapter.InfoViewHolder holder2 = this.owner;
        holder2.this$0.adOpener.open(this.filter.link);
    }
}
