package app.gallery.ui

import app.gallery.model.FileFilter

/**
 * Saves [fileFilter] through the filter repository of [viewModel].
 */
suspend fun changeColumnsCoroutine(
  fileFilter: FileFilter,
  viewModel: GalleryViewModel,
  isChanging: Boolean
) {
  // This runs on the caller's dispatcher; no context switch happens here.
  viewModel.fileFilterRepository.save(fileFilter)
}
