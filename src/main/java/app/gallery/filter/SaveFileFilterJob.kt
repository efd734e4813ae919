/*
 * Inserts the filter, writes the returned id back into it, publishes it through filterLiveData and
 * then clears the stored draft with saveFileFilter(null).
 */
package app.gallery.filter

import app.gallery.model.FileFilter

class SaveFileFilterJob(private val viewModel: NewGalleryViewModel,
                        private val fileFilter: FileFilter) {

    suspend fun run() {
        fileFilter.also {
            it.filterId = viewModel.fileFilterRepository.insert(it)
            viewModel.filterLiveData.postValue(it)
            viewModel.saveFileFilter(null)
        }
    }
}
