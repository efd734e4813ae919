/*
 * Renders the first page of an opened PDF into a WEBP thumbnail, or reports an opening failure,
 * and hands the outcome to the callback on the main dispatcher. The caller passes either an error
 * or a Pdfium core and document; with neither, invoke does nothing. On success the clamped
 * height-to-width ratio is stored in the item's FileInfo and saved, the item's password marker is
 * cleared, and tempFile is deleted.
 */
package app.gallery.util

import android.graphics.Bitmap
import app.gallery.GalleryActivity
import app.gallery.model.FileInfo
import app.gallery.model.GalleryItem
import app.gallery.repository.FileInfoRepository
import com.shockwave.pdfium.PdfDocument
import com.shockwave.pdfium.PdfPasswordException
import com.shockwave.pdfium.PdfiumCore
import java.io.File
import java.io.FileOutputStream
import kotlin.math.max
import kotlin.math.min
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// ─── PDF thumbnail job ────────────────────────────────────────────────────────

internal class PdfThumbnailJob(
    private val item:        GalleryItem,
    private val callback:    (file: File?, animated: Boolean, refreshLater: Boolean) -> Unit,
    private val reduced:     Boolean,
    private val outputFile:  File,
    private val repository:  FileInfoRepository,
    private val tempFile:    File?,
    private val cacheKey:    String?,
) {
    /**
     * The form getPdfThumbnail builds: with [preferPdf] the full-size page goes to [cacheFile] and
     * the small [pdfCacheFile] is dropped once it is written; [mutatePassword] is the password the
     * document was opened with.
     */
    constructor(
        item: GalleryItem,
        preferPdf: Boolean,
        cacheFile: File,
        pdfCacheFile: File?,
        mutatePassword: String?,
        repository: FileInfoRepository,
        onResult: (file: File?, animated: Boolean, refreshLater: Boolean) -> Unit
    ) : this(item, onResult, preferPdf, cacheFile, repository, pdfCacheFile, mutatePassword)

    suspend operator fun invoke(
        core:     PdfiumCore?,
        document: PdfDocument?,
        error:    Throwable?
    ) {
        when {
            error != null -> {
                // A password failure adds the id to passwordRequiredIds and sets the callback's
                // third argument, so it can be told apart from other errors.
                val isPassword = error is PdfPasswordException
                if (isPassword) passwordRequiredIds.add(item.id)
                withContext(Dispatchers.Main) { callback(null, true, isPassword) }
            }
            core != null && document != null -> {
                core.openPage(document, 0)
                val pdfPageHeight = run {
                    core.getPageHeight(document, 0)
                }
                val pdfRatio = pdfPageHeight.toFloat() / (run {
                    core.getPageWidth(document, 0)
                })
                val minRatio  = GalleryActivity.minScreenSize.toFloat() / GalleryActivity.maxScreenSize
                val maxRatio  = GalleryActivity.maxScreenSize.toFloat() / GalleryActivity.minScreenSize
                // With a 1080 by 1920 screen the limits are 0.5625 and about 1.78, so a page of
                // ratio 3.0 uses 1.78.
                val ratio     = min(max(pdfRatio, minRatio), maxRatio)
                // Reduced renders at the full short screen side, otherwise at a quarter of it,
                // e.g. 270 for 1080.
                val sizeDivider = if (reduced) 1 else 4
                val width     = GalleryActivity.minScreenSize / sizeDivider
                // The bitmap is width / ratio pixels wide and width pixels tall; an A4 page (ratio
                // 1.414) at width 270 gives 190 by 270.
                val bitmap    = Bitmap.createBitmap((width / ratio).toInt(), width, Bitmap.Config.RGB_565)
                // Out-of-range pages are drawn larger than the bitmap: ratio 3.0 gives 151 by 453,
                // and ratio 0.25 gives 1080 by 270 with offsetTop -42.
                val (renderW, renderH) = when {
                    pdfRatio > maxRatio -> Pair(
                        ((width / ratio).toInt()),
                        ((width / ratio).toInt() * pdfRatio).toInt()
                    )
                    pdfRatio < minRatio -> Pair((width / pdfRatio).toInt(), width)
                    else                -> Pair((width / ratio).toInt(), width)
                }
                // Pages taller than the allowed ratio are shifted up so the middle part is rendered
                val offsetTop = if (pdfRatio < minRatio)
                    -(((minRatio - pdfRatio) * renderH) / 2).toInt() else 0
                core.renderPageBitmap(document, bitmap, 0, offsetTop, 0, renderW, renderH)

                withContext(Dispatchers.IO) {
                    FileOutputStream(outputFile).use {
                        bitmap.compress(Bitmap.CompressFormat.WEBP, 65, it)
                    }
                }
                bitmap.recycle()
                // A failed write leaves no file, and then the callback is not invoked.
                if (!outputFile.exists()) return

                item.exif = (item.exif ?: FileInfo(item.id)).also { info ->
                    info.ratio = ratio
                    repository.saveInfo(info)
                    item.exif = info
                }
                passwordRequiredIds.remove(item.id)
                tempFile?.delete()
                withContext(Dispatchers.Main) {
                    // The second argument carries reduced, and the third is true when a cacheKey
                    // (the opening password) is present.
                    callback(outputFile, reduced, cacheKey != null)
                }
            }
        }
    }
}
