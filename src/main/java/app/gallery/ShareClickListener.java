/*
 * Click listener for a snackbar message: it records a snack-ad click for the message id in
 * analytics, sets the remote snack count for that id to 100, and then lets the activity handle the
 * message's link.
 */
package app.gallery;

import android.view.View;

import app.gallery.model.SnackBarMessage;

public final class ShareClickListener implements View.OnClickListener {
    public final SnackBarMessage action;
    public final GalleryActivity button;

    public ShareClickListener(SnackBarMessage snackBarMessage, GalleryActivity galleryActivity) {
        this.action = snackBarMessage;
        this.button = galleryActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.button.getAnalytics().trackSnackAd(true, this.action.id);
        this.button.setRemoteSnackCount(this.action.id, 100);
        this.button.handleLink(this.action.link);
    }
}
