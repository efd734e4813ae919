package app.gallery.ui

import com.gallenor.R

/**
 * Loads the time filters for the current file filter and hands them to the view model.
 */
suspend fun GalleryViewModel.loadTimeFilterCache() {
  val repository = mediaStoreRepository
  // Throws if no file filter is set. Legacy indexing is off unless the setting says otherwise.
  fileFilter.value!!.run {
    val useLegacy = settings.getBoolean(R.string.key_settings_legacy_indexing, false)
    val currentFilters = repository.getTimeFilters(this, useLegacy)
    updateTimeFilters(filters = currentFilters)
  }
}
