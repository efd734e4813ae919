package app.gallery.ui

import app.gallery.model.FilterPreset

/**
 * Reads the filter with the given id from the repository, resolves its preset
 * (if the id belongs to one), updates the view model and, if the id is positive
 * and the preference allows it, applies the filter.
 */
class PostFileFilterIdJob(
    private val viewModel: GalleryViewModel,
    private val fileId: Long
) {
    suspend fun run() {
        val repo = viewModel.fileFilterRepository
        // A missing record turns the whole job into a no-op, and the view model flags keep their
        // old values.
        val filterRecord = repo.get(fileId)

        if (filterRecord != null) {
            val presetList = FilterPreset.values()
            var preset: FilterPreset? = null
            for (candidate in presetList) {
                // The first preset whose id matches wins.
                if (candidate.presetId == filterRecord.filterId) {
                    preset = candidate
                    break
                }
            }

            viewModel.hasPreset = preset != null
            // Only one preset can match, so isFavorite and isIgnored are never both true.
            viewModel.isFavorite = preset != null && preset == FilterPreset.FAVORITE
            viewModel.isIgnored = preset != null && preset == FilterPreset.IGNORED
            val labelRes = if (preset != null) preset.labelRes else null
            if (labelRes != null) {
                filterRecord.name = viewModel.appFilterApp.getString(labelRes)
            }
            // Posted before the id check, so a record with id 0 or less is shown but never
            // applied.
            viewModel.fileFilter.postValue(filterRecord)
            if (filterRecord.filterId > 0L) {
                val applyFilters = viewModel.settings.getBoolean(2131820999, true)
                if (applyFilters) {
                    viewModel.applyFilter(filterRecord)
                }
            }
        }
    }
}
