package app.gallery.ui

import app.media.filetype.FileType2
import kotlinx.coroutines.delay

/**
 * Stores the query, resolves the file type by name, loads the filter for it,
 * updates the LiveData, waits 1 s and then applies the filter if enabled.
 */
class PostFileFilterQueryJob(
    private val viewModel: GalleryViewModel,
    private val query: String,
    private val filterName: String
) {
    suspend fun run() {
        // A blank query keeps the stored query, but the blank value is still posted to searchQuery
        // below.
        if (!query.isBlank()) {
            viewModel.query = query
        }

        // Lookup by enum name: if not found -> EVERYTHING; if CUSTOM -> EVERYTHING
        var fileType: FileType2? = null
        for (candidate in FileType2.values()) {
            if (candidate.name == filterName) {
                fileType = candidate
                break
            }
        }
        if (fileType == null) {
            fileType = FileType2.EVERYTHING
        }
        // CUSTOM and unknown names both resolve to EVERYTHING, so CUSTOM never reaches the
        // repository.
        val resolvedType = if (fileType == FileType2.CUSTOM) {
            FileType2.EVERYTHING
        } else {
            fileType
        }

        val repo = viewModel.fileFilterRepository
        val context = viewModel.appFilterApp.applicationContext
        val filter = repo.getOrCreateFind(context, resolvedType)

        viewModel.fileFilter.postValue(filter)
        viewModel.searchQuery.value = query

        // loading is set 1 s after the filter is posted, and it is set even when the setting turns
        // applying off.
        delay(1000L)

        viewModel.loading.value = true
        if (viewModel.settings.getBoolean(2131820999, true)) {
            viewModel.applyFilter(filter)
        }
    }
}
