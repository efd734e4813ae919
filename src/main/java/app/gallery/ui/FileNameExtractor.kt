package app.gallery.ui

import app.gallery.model.GalleryItem

/**
 * Function1<GalleryItem, String> that returns the item's description.
 */
object FileNameExtractor : Function1<GalleryItem, String> {
    /**
     * Same mapping as FileNameSelector: the item's description, unchanged.
     */
    override fun invoke(item: GalleryItem): String {
        return item.description
    }
}
