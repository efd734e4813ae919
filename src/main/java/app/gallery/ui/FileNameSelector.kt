package app.gallery.ui

import app.gallery.model.GalleryItem

/** Function1<GalleryItem, String> selector returning the item's description. */
object FileNameSelector : Function1<GalleryItem, String> {
    /**
     * Returns the description unchanged, the same mapping as FileNameExtractor.
     */
    override fun invoke(item: GalleryItem): String = item.description
}
