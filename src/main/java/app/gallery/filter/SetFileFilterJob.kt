/*
 * Applies a given filter to the view model's editor fields through setFileFilterSuspend.
 */
package app.gallery.filter

import app.gallery.model.FileFilter

class SetFileFilterJob(private val viewModel: NewGalleryViewModel,
                       private val fileFilter: FileFilter) {

    suspend fun run() = viewModel.setFileFilterSuspend(fileFilter)
}
