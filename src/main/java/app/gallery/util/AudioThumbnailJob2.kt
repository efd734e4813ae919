/*
 * Produces a cached WEBP thumbnail for an audio item and returns its file, or null when none can
 * be made. An existing cache file, derived from the cache dir, the item id and "aud", is returned
 * at once. Otherwise AudioThumbnailJob renders a bitmap on the IO dispatcher, and that bitmap is
 * compressed into the file.
 */
package app.gallery.util

import android.content.Context
import android.graphics.Bitmap
import app.gallery.model.GalleryItem
import app.gallery.repository.FileInfoRepository
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.yield

// ─── Audio thumbnail job ──────────────────────────────────────────────────────

internal class AudioThumbnailJob2(
    private val context:    Context,
    private val item:       GalleryItem,
    private val repository: FileInfoRepository,
) {
    suspend operator fun invoke(): File? {
        val outputFile = cacheFileFor(context.cacheDir, item.id, "aud")

        if (outputFile.exists()) {
            touchFile(outputFile)
            return outputFile
        }

        var bitmap: Bitmap? = null

        try {
            // Cancellation checks before the IO work and before writing, so a cancelled job stops
            // without creating the file.
            yield()
            bitmap = withContext(Dispatchers.IO) {
                AudioThumbnailJob(item, context, repository).invoke()
            } ?: return null
            yield()
            FileOutputStream(outputFile).use { bitmap.compress(Bitmap.CompressFormat.WEBP, 65, it) }
        } catch (e: Throwable) {
            // Failures leave no thumbnail; the result is decided by the file check below
            outputFile.delete()
            if (e is CancellationException) {
                bitmap?.recycle()
                throw e
            }
        }
        // Reached after success and after non-cancellation failures, so the bitmap is released on
        // both paths.
        bitmap?.recycle()

        return if (outputFile.exists()) outputFile else null
    }
}
