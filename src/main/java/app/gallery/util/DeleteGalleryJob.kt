package app.gallery.util

import app.gallery.model.FileFilterNavigation
import app.gallery.repository.FileFilterRepository
import app.media.filetype.ActionRequest
import app.util.toFilterSpec

/**
 * Delete a gallery, remove any associated suggestion and pass the resulting action request to [onResult].
 */
suspend fun deleteGallery(
    deleter: FileFilterRepository,
    gallery: FileFilterNavigation,
    storage: PrefsStore,
    onResult: (ActionRequest) -> Unit
) {
    deleter.delete(gallery.filterId)
    // Clear the stored suggestion for this gallery
    if (gallery.suggestionIndex >= 0)
        storage.remove("suggested_gallery_" + gallery.suggestionIndex)
    // Throws if toFilterSpec gives null, and onResult is then never called.
    val result = deleter.filterDao.getFirst().toFilterSpec(true)!!
    onResult(result)
}
