/*
 * Passes the item's bitmap to the file info repository to refresh its color, alpha and ratio, with
 * the dim and selected-only flags inverted.
 */
package app.gallery.ui

import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import app.gallery.model.FileInfo

/**
 * Updates the color, alpha and ratio values of [item].
 *
 */
suspend fun itemAlphaCoroutine(
  viewModel: GalleryListAdapter,
  item: FileInfo,
  drawable: Drawable,
  isDimmed: Boolean,
  isSelectedOnly: Boolean
) {
  // The cast throws if the drawable is not a BitmapDrawable.
  val bitmap = (drawable as BitmapDrawable).bitmap
  viewModel.fileInfoRepository.updateColorAlphaAndRatio(
      item, bitmap, !isDimmed, !isSelectedOnly, false)
}
