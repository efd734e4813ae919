/*
 * Decodes the album art embedded in an audio item into a bitmap, and stores the art's
 * height-to-width ratio in the item's FileInfo. Items already listed in the shared
 * ThumbnailUtil.failedIds set return null without being read.
 */
package app.gallery.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.MediaMetadataRetriever
import app.gallery.model.FileInfo
import app.gallery.model.GalleryItem
import app.gallery.repository.FileInfoRepository
import app.media.filetype.FileType2

internal class AudioThumbnailJob(
    private val request: GalleryItem,
    private val context: Context,
    private val fileInfoRepository: FileInfoRepository?
) {

    /** Callers run the job as a function: the same as [execute]. */
    suspend operator fun invoke(): Bitmap? = execute()

    suspend fun execute(): Bitmap? {

        // The set is shared between jobs: once an id is added here, every later run for that item
        // returns null at once.
        val failed: HashSet<Long> = ThumbnailUtil.failedIds

        if (failed.contains(request.id)) return null

        val retriever = MediaMetadataRetriever()

        val bitmapOptions = BitmapFactory.Options()

        val rawArt: ByteArray? = try {
            retriever.setDataSource(context, request.getUriForType(FileType2.SOUNDS))
            retriever.embeddedPicture
        } finally {
            retriever.release()
        }

        var bitmap: Bitmap? = null

        if (rawArt != null) bitmap = BitmapFactory.decodeByteArray(rawArt, 0, rawArt.size, bitmapOptions)

        // Both missing art and a picture that cannot be decoded mark the id as failed.
        if (bitmap == null) failed.add(request.id)

        else if (bitmap.width > 0 && bitmap.height > 0) {

            val fileInfo: FileInfo? = request.exif

            if (fileInfo != null) {

                // The ratio is height over width, so art 300 wide and 600 tall gives 2.0.
                fileInfo.ratio = bitmap.height.toFloat() / bitmap.width.toFloat()

                fileInfoRepository?.saveInfo(fileInfo)

                request.exif = fileInfo
            }
        }

        return bitmap
    }
}
