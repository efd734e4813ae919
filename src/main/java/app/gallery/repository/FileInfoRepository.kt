package app.gallery.repository

import android.graphics.Bitmap
import android.util.SparseBooleanArray
import app.data.tags.FileInfoDao
import app.gallery.model.FileInfo
import app.gallery.model.GalleryItem
import kotlin.math.abs

class FileInfoRepository(private val dao: FileInfoDao) {

    suspend fun getInfoOrNew(id: Long): FileInfo = dao.findById(id) ?: FileInfo(id)

    suspend fun getInfoOrNew(item: GalleryItem): GalleryItem = item.apply { exif = dao.findById(id) ?: FileInfo(id) }

    suspend fun getInfoOrNew(list: List<GalleryItem>): List<GalleryItem> = list.map { getInfoOrNew(it) }

    suspend fun saveInfo(info: FileInfo) {
        dao.insert(info)
    }

    suspend fun saveInfoList(list: List<FileInfo>) {
        dao.insertAll(list)
    }

    /**
     * Fills only missing ratio, alpha and color, then writes once if any field changed; a
     * requested rotation flag forces a save only when isRotated is already set.
     */
    suspend fun updateColorAlphaAndRatio(info: FileInfo, bitmap: Bitmap, updateAlpha: Boolean, updateRatio: Boolean, updateRotated: Boolean) {
        var isUpdate = false
        if (updateRotated && info.isRotated != null) isUpdate = true
        if (updateRatio && info.ratio == null) {
            // Height over width, so 1080x1920 gives about 1.78; zero width yields Infinity or NaN
            // rather than throwing.
            info.ratio = bitmap.height.toFloat() / bitmap.width.toFloat()
            isUpdate = true
        }
        // Alpha is only ever switched on here, never cleared.
        if (updateAlpha && !info.hasAlpha && bitmap.hasAlpha()) {
            info.hasAlpha = true
            isUpdate = true
        }
        if (info.hasNoColor()) {
            val maxBitmapSize = 112
            val filters = arrayListOf<i0.x.a.b.b_2>()
            val topSwatchesDesiredColors = arrayListOf<i0.x.a.c>()
            val bitmapRegistrationFailureMessage = "Bitmap is not valid"
            filters.add(i0.x.a.b.a_4)
            topSwatchesDesiredColors.add(i0.x.a.c.d)
            topSwatchesDesiredColors.add(i0.x.a.c.e)
            topSwatchesDesiredColors.add(i0.x.a.c.f)
            topSwatchesDesiredColors.add(i0.x.a.c.g)
            topSwatchesDesiredColors.add(i0.x.a.c.h)
            topSwatchesDesiredColors.add(i0.x.a.c.i)
            // A recycled bitmap throws IllegalArgumentException before any pixels are read.
            require(!(bitmap.isRecycled)) { bitmapRegistrationFailureMessage }

            var scaledBitmap = bitmap
            val targetArea = maxBitmapSize * maxBitmapSize
            val bitmapArea = bitmap.width * bitmap.height
            // If we have a bitmap, use it's size to determine the scale ratio
            val scaleRatio = if (bitmapArea > targetArea) Math.sqrt(targetArea.toDouble() / bitmapArea) else -1.0
            if (scaleRatio > 0.0) {
                val width = Math.ceil(bitmap.width * scaleRatio).toInt()
                val height = Math.ceil(bitmap.height * scaleRatio).toInt()
                scaledBitmap = Bitmap.createScaledBitmap(bitmap, width, height, false)
            }

            // Now generate a quantizer from the Bitmap
            val width = scaledBitmap.width
            val height = scaledBitmap.height
            val pixels = IntArray(width * height)
            scaledBitmap.getPixels(pixels, 0, width, 0, 0, width, height)

            val filterArray: Array<i0.x.a.b.b_2>? =
                if (filters.isEmpty()) null else filters.toTypedArray()

            val quantizer = i0.x.a.a(pixels, 16, filterArray)

            // If created a new bitmap, recycle it
            if (scaledBitmap != bitmap) {
                scaledBitmap.recycle()
            }
            val swatches = quantizer.c
            val seenSwatches = SparseBooleanArray()
            val usedColorsMap = i0.f.a<i0.x.a.c, i0.x.a.b.c?>()

            // Largest population scales the population term of the score into 0..1.
            var maxPopulation = Int.MIN_VALUE
            swatches.forEach { first ->
                if (first.e > maxPopulation) {
                    maxPopulation = first.e
                }
            }
            topSwatchesDesiredColors.forEach { first ->
                var maxScore = 0f
                var maxScoreSwatch: i0.x.a.b.c? = null

                // Weights 1,2,1 become 0.25,0.5,0.25; the sum comes from this unchanged copy, and
                // repeat calls leave already normalized weights as they are.
                val saturationTargets = first.c.filter { it > 0 }

                val len = first.c.size
                var i = 0
                // Normalized value calculation
                if (saturationTargets.isNotEmpty()) { // if empty we gonna skip that
                    while (i < len) {
                        if (first.c[i] > 0) {
                            first.c[i] /= saturationTargets.sum()
                        }
                        i++
                    }
                }

                swatches.forEach { swatch: i0.x.a.b.c ->
                    val hsl = swatch.b()

                    if (hsl[1] >= first.a[0] && hsl[1] <= first.a[2] &&
                        hsl[2] >= first.b[0] && hsl[2] <= first.b[2] && !seenSwatches[swatch.d]
                    ) {
                        val scoreHsl = swatch.b()
                        val thisScore = (if (first.c[0] > 0f) (1f - abs(scoreHsl[1] - first.a[1])) * first.c[0] else 0f) +
                            (if (first.c[1] > 0f) (1f - abs(scoreHsl[2] - first.b[1])) * first.c[1] else 0f) +
                            (if (first.c[2] > 0f) swatch.e.toFloat() / maxPopulation * first.c[2] else 0f)
                        if (maxScoreSwatch == null || thisScore > maxScore) {
                            maxScoreSwatch = swatch
                            maxScore = thisScore
                        }
                    }
                }

                // A claimed swatch is skipped by later targets, so target order decides ties.
                maxScoreSwatch?.also { seenSwatches.append(it.d, true) }

                usedColorsMap.put(first, maxScoreSwatch)
            }
            seenSwatches.clear()
            // Only target i supplies the color; -1 leaves info.color unchanged.
            val colorRGB = usedColorsMap.get(i0.x.a.c.i)?.d ?: -1

            if (colorRGB != -1) {
                info.color = colorRGB
                isUpdate = true
            }
        }
        if (isUpdate) saveInfo(info)
    }
}
