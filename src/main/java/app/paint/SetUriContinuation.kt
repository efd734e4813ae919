/*
 * Looks up the image behind a content Uri on the IO dispatcher, stores it as the view model's
 * selectedItem and reports success through callback.
 */
package app.paint

import android.net.Uri
import app.media.filetype.FileType2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun setUri(viewModel: EditImageViewModel, input: Uri, callback: (Boolean) -> Unit) {
    // callback is invoked on this IO dispatcher, not on the main thread.
    withContext(Dispatchers.IO) {
        try {
            viewModel.appFilterApp.contentResolver.query(input, FileType2.IMAGES.getProjection(false, viewModel.appFilterApp), null, null, null)?.use { cursor ->
                if (cursor.moveToFirst()) {
                    val item = FileType2.CursorReader(viewModel.appFilterApp.applicationContext, FileType2.IMAGES, cursor).toMediaFile(null)
                    if (item == null) {
                        callback(false)
                    } else {
                        viewModel.selectedItem = item
                        callback(true)
                    }
                } else {
                    callback(false)
                }
            } ?: callback(false)
        } catch (ignore: Throwable) {
            callback(false)
        }
    }
}
