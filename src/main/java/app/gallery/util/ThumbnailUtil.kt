/*
 * Builds, caches and reports thumbnails for gallery images, videos and PDFs. Image and video
 * requests check a WEBP file under cacheDir/img first, and on a miss decode through MediaStore or
 * a polled Glide request. They then letterbox the bitmap when its shape disagrees with the item's
 * stored size, save the rotation and ratio through the repository, and write the file. PDF
 * requests choose among three cache folders by password state and report through onResult on the
 * main thread, or hand off to PdfThumbnailJob. The two id sets are plain shared HashSets that
 * getPdfThumbnail and ThumbnailUtil read.
 */
package app.gallery.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Point
import android.graphics.PointF
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.CancellationSignal
import android.provider.MediaStore
import android.util.Size
import app.gallery.GalleryActivity
import app.gallery.model.FileInfo
import app.gallery.model.GalleryItem
import app.gallery.repository.FileInfoRepository
import app.lifecycle.withPdfDocument
import app.media.filetype.FileType2 as FileType
import app.util.reportError
import app.util.withoutTransformations
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext
import kotlinx.coroutines.yield
import java.io.File
import java.io.FileOutputStream

/**
 * getPdfThumbnail reads this set: an id here with no stored or default password is reported at
 * once with askPassword true and is not opened.
 */
@JvmField
val passwordRequiredIds = HashSet<Long>()
@JvmField
val failedIds = HashSet<Long>()
/**
 * @return null for normal photo, aspect ratio otherwise.
 */
fun computeAspectRatio(
    rawBitmap: Bitmap,
    itemWidth: Int?,
    itemHeight: Int?
): Pair<Float?, Boolean> {
    // Sizes must be known and positive; otherwise no letterbox and no rotation are reported.
    if (itemWidth != null && itemWidth > 0 &&
        itemHeight != null && itemHeight > 0) {
        val targetRatio = itemWidth.toFloat() / itemHeight
        // The ratio of the decoded bitmap, compared below against the item's ratio and its swapped
        // ratio; targetScale equals rawRatio divided by height/width.
        val rawRatio = rawBitmap.width.toFloat() / rawBitmap.height.toFloat()
        // if we use raw ratio, how much
        // we scale the aspect ratio
        val rawScale = rawRatio / targetRatio
        // if we use target ratio, how much
        // we scale the aspect ratio
        val targetScale = rawRatio * targetRatio
        // rotate check first, then ratio check
        val rotateRawTarget = kotlin.math.abs(1f - targetScale) < kotlin.math.abs(1f - rawScale)
        // Letterbox only when the bitmap is more than 9% off both the item's ratio and its swapped
        // ratio. Item 4000x3000 (1.333) with a 256x256 bitmap gives rawScale 0.75 and targetScale
        // 1.333, so the result is (0.75, false). With a 192x256 bitmap, targetScale is 1.0, so the
        // result is (null, true).
        if ((rawScale < 0.91f || rawScale > 1.09f) && (targetScale < 0.91f || targetScale > 1.09f)) {
            return Pair(rawScale, rotateRawTarget)
        }
        return Pair(null, rotateRawTarget)
    }
    return Pair(null, false)
}

fun letterboxBitmap(bitmap: Bitmap, scale: Float): Bitmap {
    // A scale above 1 makes the canvas taller; otherwise the width is divided by the scale. For
    // 256x256 at 0.75 the canvas is 341x256 and the bitmap is drawn at x 42.5, giving the item's
    // ratio again.
    val canvasSize = if (scale > 1f) {
        Point(bitmap.width, (bitmap.height * scale).toInt())
    } else {
        Point((bitmap.width / scale).toInt(), bitmap.height)
    }
    val drawPt = PointF(
        (canvasSize.x - bitmap.width) / 2f,
        (canvasSize.y - bitmap.height) / 2f
    )
    val outBitmap = Bitmap.createBitmap(canvasSize.x, canvasSize.y, bitmap.config)
    Canvas(outBitmap).drawBitmap(bitmap, drawPt.x, drawPt.y, null)
    return outBitmap
}

fun loadVideoThumbnail(context: Context, item: GalleryItem, signal: CancellationSignal): Bitmap {
    // On API 29 and later the thumbnail is bounded to a square of the smaller of the screen size
    // and the configured maximum, and can be cancelled through signal. The older call ignores
    // signal.
    return if (Build.VERSION.SDK_INT >= 29) {
        val size = Size(
            GalleryActivity.minScreenSize.coerceAtMost(AppConfig.shared.maxThumbnailSize),
            GalleryActivity.minScreenSize.coerceAtMost(AppConfig.shared.maxThumbnailSize)
        )
        context.contentResolver.loadThumbnail(item.getUriForType(FileType.VIDEOS), size, signal)
    } else {
        @Suppress("DEPRECATION")
        MediaStore.Video.Thumbnails.getThumbnail(context.contentResolver, item.id, MediaStore.Video.Thumbnails.MINI_KIND, null)
    }
}

suspend fun generateImageOrVideoThumbnail(
    context: Context,
    item: GalleryItem,
    signal: CancellationSignal,
    overrideUri: Uri?,
    loadFromCache: Boolean
): Pair<Bitmap?, Boolean> = withContext(Dispatchers.IO) {
    // A failed video decode is reported and falls through to Glide with the image uri.
    if (item.isVideo()) {
        try {
            return@withContext Pair(loadVideoThumbnail(context, item, signal), false)
        } catch (t: Throwable) {
            reportError(t, item.getExtension())
        }
    }
    var bitmap: Bitmap? = null
    var errored = false
    // Use Glide
    val maxTargetSize = GalleryActivity.minScreenSize.coerceAtMost(AppConfig.shared.maxThumbnailSize).toFloat()
    // Fits the longer side to maxTargetSize. With a maximum of 1080, a 4000x3000 item gives
    // 1080x810. Unknown sizes give a 540x540 square.
    val imageSize = item.width.let { w ->
        item.height.let { h ->
            if (w != null && h != null) {
                if (w > h) {
                    Pair(maxTargetSize, (maxTargetSize / w) * h)
                } else {
                    Pair((maxTargetSize / h) * w, maxTargetSize)
                }
            } else {
                Pair((maxTargetSize / 2f), (maxTargetSize / 2f))
            }
        }
    }.let {
        // Sizes with either side under half the maximum are enlarged 1.5 times. For example,
        // 1080x270 becomes 1620x405.
        if (it.first < maxTargetSize / 2 || it.second < maxTargetSize / 2) {
            Pair(it.first * 1.5f, it.second * 1.5f)
        } else {
            it
        }
    }
    // Glide calls these on the main thread while this coroutine polls the captured vars from IO.
    val target = object : CustomTarget<Bitmap>() {
        override fun onResourceReady(
            resource: Bitmap,
            transition: Transition<in Bitmap>?
        ) {
            bitmap = resource
        }

        override fun onLoadFailed(errorDrawable: Drawable?) {
            errored = true
        }

        override fun onLoadCleared(placeholder: Drawable?) {
            bitmap?.recycle()
        }
    }
    val glide = Glide.with(context)
    // When loadFromCache is true, both Glide's memory cache and its disk cache are bypassed.
    glide.asBitmap()
        .load(overrideUri ?: item.getUriForType(FileType.IMAGES))
        .priority(Priority.IMMEDIATE)
        .skipMemoryCache(loadFromCache).let {
            val bitmapRequest = it as RequestBuilder<Bitmap>
            if (overrideUri == null) {
                bitmapRequest.override(imageSize.first.toInt(), imageSize.second.toInt())
            } else {
                // With an override uri, the size is fixed at 256x256 whatever the item's
                // dimensions.
                bitmapRequest.override(256, 256) // micro thumbnail
            }
            if (loadFromCache) {
                bitmapRequest.diskCacheStrategy(DiskCacheStrategy.NONE)
            }
            bitmapRequest.withoutTransformations().into(target)
        }
    // poll until the target receives a result, fails or is cancelled
    var sleepRetry = 0
    // Waits at most 10 times 150 ms, about 1.5 s, and stops early on a result, a failure,
    // coroutine cancellation or signal cancellation.
    while (sleepRetry < 10 && isActive && !signal.isCanceled && bitmap == null && !errored) {
        delay(150)
        ++sleepRetry
    }
    withContext(Dispatchers.Main) {
        // Only an unfinished request is cleared, so a delivered bitmap is not recycled through
        // onLoadCleared.
        if (bitmap == null) {
            glide.clear(target)
        }
    }
    return@withContext Pair(bitmap, errored)
}

fun cacheFileFor(cacheDir: File, id: Long, folderName: String): File {
    val dir = File(cacheDir, folderName)
    if (!dir.exists()) dir.mkdir()
    // The file name is the id in hex, so id 255 becomes "ff". mkdir creates one level only.
    return File(dir, java.lang.Long.toHexString(id))
}

/**
 * Tries to load thumbnail from cache.
 * If no cache, generate:
 * - letterbox it
 * - grab exif
 * - save exif
 * - cache it
 */
suspend fun getImageThumbnailAndGrabInfo(
    context: Context,
    item: GalleryItem,
    repository: FileInfoRepository,
    signal: CancellationSignal,
    peekCache: Boolean = false
): Pair<File?, Boolean> = withContext(Dispatchers.IO) {
    // A hit updates the file's modification time, so its age reflects the latest use.
    val cacheFile = cacheFileFor(context.cacheDir, item.id, "img")
    if (cacheFile.exists()) {
        cacheFile.touchFile()
        return@withContext Pair(cacheFile, false)
    }
    if (peekCache) {
        // client requests us to only peek
        // but cache does not exist
        return@withContext Pair(null, false)
    }
    var bitmap: Bitmap? = null
    var outBitmap: Bitmap? = null
    try {
        // A cancellation point before the costly decode.
        yield()
        val (b, errored) = generateImageOrVideoThumbnail(context, item, signal, null, false)
        if (b == null) {
            return@withContext Pair(null, errored)
        }
        bitmap = b
        val (aspectRatio, rotated) = computeAspectRatio(bitmap, item.width, item.height)
        // record extra bit
        val info = item.exif ?: FileInfo(item.id)
        info.isRotated = rotated
        // The stored ratio is width/height when rotated and height/width otherwise, so 4000x3000
        // unrotated stores 0.75.
        if (item.width != null  && item.width > 0 && item.height != null  && item.height > 0) {
            info.ratio = if (rotated) {
                item.width.toFloat() / item.height.toFloat()
            } else {
                item.height.toFloat() / item.width.toFloat()
            }
        }
        // The info is saved before the file is written, so a later write failure leaves it saved.
        repository.saveInfo(info)
        item.exif = info
        outBitmap = if (aspectRatio == null) {
            bitmap // don't letterbox
        } else {
            letterboxBitmap(bitmap, aspectRatio)
        }
        yield()
        FileOutputStream(cacheFile).use {
            @Suppress("DEPRECATION")
            outBitmap.compress(Bitmap.CompressFormat.WEBP, 65, it)
        }
    } catch (t: Throwable) {
        cacheFile.delete()
        reportError(t, item.getExtension())
    } finally {
        // Only a letterboxed copy is recycled here.
        if (outBitmap !== bitmap) {
            // at this point original bitmap is a memory cache
            // do not recycle() it
            outBitmap?.recycle()
        }
    }
    if (cacheFile.exists()) {
        return@withContext Pair(cacheFile, false)
    }
    return@withContext Pair(null, false)
}

fun File.touchFile() {
    setLastModified(System.currentTimeMillis())
}

suspend fun getPdfThumbnail(
    context: Context,
    passwordStore: KeyStore,
    item: GalleryItem,
    repository: FileInfoRepository,
    preferPdf: Boolean,
    defaultPassword: String?,
    defaultAskPassword: Boolean,
    onResult: (outFile: File?, isCache: Boolean, askPassword: Boolean) -> Unit
) {
    // look up a stored password for this file id,
    // falling back to the given defaults
    var passwordResult = passwordStore.lookupEntry(item.id)
    // The given defaults apply only when the store has no password for this id.
    if (passwordResult.first == null) {
        // fallback
        passwordResult = Pair(defaultPassword, defaultAskPassword)
    }
    val password = passwordResult.first
    val askPassword = passwordResult.second
    val consumedId = passwordRequiredIds.contains(item.id) &&
        password == null
    // Without a password prompt, or with a required password that is still missing, onResult gets
    // no file and the call returns.
    if (!askPassword || consumedId) {
        withContext(Dispatchers.Main) {
            onResult(null, true, consumedId)
        }
        return
    }
    val passwordCacheFile = cacheFileFor(context.cacheDir, item.id, "pdfpwd")
    var cacheFile = passwordCacheFile
    // The pdfpwd folder is used when a password is known or its file already exists; otherwise
    // pdfh is used. The third onResult argument tells which one hit.
    if (password != null || cacheFile.exists()) {
        // use cache
    } else {
        cacheFile = cacheFileFor(context.cacheDir, item.id, "pdfh")
    }
    if (cacheFile.exists()) {
        cacheFile.touchFile()
        withContext(Dispatchers.Main) {
            onResult(cacheFile, true, cacheFile == passwordCacheFile)
        }
        return
    }
    val pdfCacheFile = cacheFileFor(context.cacheDir, item.id, "pdf")
    // A file here is reported as not cached. When preferPdf is set, the document is still opened
    // afterwards, so onResult can run twice.
    if (pdfCacheFile.exists()) {
        pdfCacheFile.touchFile()
        withContext(Dispatchers.Main) {
            onResult(pdfCacheFile, false, false)
        }
        if (!preferPdf) return
    }
    // With preferPdf the job writes to the password/pdfh file and also gets the pdf file; without
    // it, it writes only to the pdf file.
    withPdfDocument(
        password = password,
        uri = item.getUriForType(null),
        context = context,
        job = PdfThumbnailJob(
            item = item,
            preferPdf = preferPdf,
            cacheFile = if (preferPdf) {
                cacheFile
            } else {
                pdfCacheFile
            },
            pdfCacheFile = if (preferPdf) {
                pdfCacheFile
            } else {
                null
            },
            mutatePassword = password,
            repository = repository,
            onResult = onResult
        )
    )
}

/** [File.touchFile] for callers that pass the file. */
@JvmName("touchFileAt")
fun touchFile(file: File) = file.touchFile()

/** The extension in upper case, the form error reports tag an item with. */
private fun GalleryItem.getExtension(): String = getExtension(true)

/** [withPdfDocument] on [context] with the PDF thumbnail job as its block. */
private suspend fun withPdfDocument(password: String?, uri: Uri, context: Context, job: PdfThumbnailJob) =
    context.withPdfDocument(uri, password) { core, document, error -> job(core, document, error) }

/**
 * The thumbnail helpers that callers reach through this name.
 */
object ThumbnailUtil {
    /** Ids whose audio art could not be read ([app.gallery.util.failedIds]). */
    @JvmStatic
    val failedIds: HashSet<Long>
        get() = app.gallery.util.failedIds

    /** [getImageThumbnailAndGrabInfo] under the name the media holders call. */
    @JvmStatic
    suspend fun getThumbnail(context: Context, item: GalleryItem, repository: FileInfoRepository, signal: CancellationSignal) =
        getImageThumbnailAndGrabInfo(context, item, repository, signal)

    /** Free space on the cache directory's volume, in MB. */
    @JvmStatic
    fun getFreeCacheSpaceMb(context: Context): Long = context.cacheDir.usableSpace / (1024L * 1024L)
}
