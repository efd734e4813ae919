package app.gallery.ui;

import android.content.DialogInterface;

/**
 * The layout dialog's alert: lists the gallery again, so the new headers and names show.
 */
public final class ZeroListener implements DialogInterface.OnClickListener {
    public final GalleryFragment fragment;

    public ZeroListener(GalleryFragment galleryFragment) {
        this.fragment = galleryFragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        this.fragment.getViewModel().resetAndRefresh(true);
    }
}
