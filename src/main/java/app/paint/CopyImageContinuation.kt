/*
 * Copies the edited image file to askedPath under requestedName, then hands the resulting Uri and
 * the original selectedItem to callback. Both fields must be set beforehand, or the !! throws.
 */
package app.paint

import android.net.Uri
import app.gallery.model.GalleryItem
import java.io.File

suspend fun copyImageToFinalPath(viewModel: EditImageViewModel, saveFileUri: File, callback: (Uri?, GalleryItem) -> Unit) {
    with(viewModel) {
        val prefix = requestedName!!
        // A name without a dot gets .jpg, so "trip" becomes "trip.jpg" while "trip.png" stays as
        // it is.
        val name = if (prefix.contains('.')) prefix else "${prefix}.jpg"
        val itemCopy = GalleryItem.`copy$default`(selectedItem, 0L, null, saveFileUri.absolutePath, null, null, null, null, null, null, null, null, null, 0L, null, 16379)
        val root = askedPath!!
        val fullPath = File(root, name).absolutePath
        val out = safRepository.copy(itemCopy, fullPath, 1, false)

        callback(out, selectedItem)
    }
}
