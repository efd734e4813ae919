/*
 * Fetches the stored filter for galleryId and, if one is found, loads it into the view model's
 * editor fields.
 */
package app.gallery.filter

class LoadGalleryToEditJob(private val viewModel: NewGalleryViewModel,
                           private val galleryId: Long) {

    suspend fun run() {
        viewModel.fileFilterRepository.get(galleryId)?.also {
            viewModel.setFileFilterSuspend(it)
        }
    }
}
