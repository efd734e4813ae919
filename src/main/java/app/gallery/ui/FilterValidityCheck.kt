package app.gallery.ui

import kotlinx.coroutines.delay

/**
 * Sets [GalleryViewModel.filterValid] when no filter has been set after a delay.
 */
class FilterValidityCheck(private val viewModel: GalleryViewModel) {
  /** Waits two seconds, then sets [GalleryViewModel.filterValid] if the filter is still unset. */
  suspend fun check() {
    delay(2000)
    // If a filter is set during the wait, filterValid is left unchanged.
    if (viewModel.fileFilter.value == null) {
      viewModel.filterValid.value = true
    }
  }
}
