/*
 * Wraps the fragment's refreshGallery call in a Runnable so it can be handed to code that runs
 * Runnables.
 */
package app.gallery.ui;

public final class GalleryRefreshRunnable implements Runnable {
    public final GalleryFragment galleryFragment;

    public GalleryRefreshRunnable(GalleryFragment galleryFragment) {
        this.galleryFragment = galleryFragment;
    }

    @Override
    public final void run() {
        this.galleryFragment.refreshGallery();
    }
}
