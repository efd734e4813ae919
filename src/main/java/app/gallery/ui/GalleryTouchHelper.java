package app.gallery.ui;

/**
 * Touch state of the gallery grid shared by its touch listeners: whether a pinch is in progress and
 * whether files are selected.
 */
public final class GalleryTouchHelper {
    public boolean pinchActive;
    public boolean selectionActive;
}
