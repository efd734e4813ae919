/*
 * Stores the given color on a FileInfo and saves that single item through the owning adapter's
 * file info repository.
 */
package app.gallery.ui

import app.gallery.model.FileInfo

internal class ItemColorUpdate(
    private val owner: GalleryListAdapter,
    private val item: FileInfo,
    private val color: Int
) {
    private suspend fun updateItemColor() {
        item.color = color
        owner.fileInfoRepository.saveInfo(item)
    }
}
