/*
 * Keeps per-item FileInfo records in a DAO and returns a fresh FileInfo keyed by the id when none
 * is stored. The item and list overloads set that record as each GalleryItem's exif, changing the
 * items in place. updateColorAlphaAndRatio fills a missing ratio, alpha flag and dark muted color
 * from a decoded bitmap, and writes the record back only when something changed.
 */
package app.gallery.repository

import android.graphics.Bitmap
import androidx.palette.graphics.Palette
import app.data.tags.FileInfoDao
import app.gallery.model.FileInfo
import app.gallery.model.GalleryItem

class FileInfoRepository(val dao: FileInfoDao) {

    suspend fun getInfoOrNew(id: Long): FileInfo = dao.findById(id) ?: FileInfo(id)

    suspend fun getInfoOrNew(item: GalleryItem): GalleryItem = item.apply { exif = dao.findById(id) ?: FileInfo(id) }

    suspend fun getInfoOrNew(list: List<GalleryItem>): List<GalleryItem> = list.map { getInfoOrNew(it) }

    suspend fun saveInfo(info: FileInfo) {
        dao.insert(info)
    }

    suspend fun saveInfoList(list: List<FileInfo>) {
        dao.insertAll(list)
    }

    suspend fun deleteInfo(id: Long) {
        dao.deleteById(id)
    }

    suspend fun updateColorAlphaAndRatio(info: FileInfo, bitmap: Bitmap, updateAlpha: Boolean, updateRatio: Boolean, updateRotated: Boolean) {
        var isUpdate = false
        // A non-null isRotated only forces a save; the flag itself is not changed here.
        if (updateRotated && info.isRotated != null) isUpdate = true
        if (updateRatio && info.ratio == null) {
            // Height over width, so a 400-wide, 600-high bitmap gives 1.5.
            info.ratio = bitmap.height.toFloat() / bitmap.width.toFloat()
            isUpdate = true
        }
        if (updateAlpha && !info.hasAlpha && bitmap.hasAlpha()) {
            info.hasAlpha = true
            isUpdate = true
        }
        if (info.hasNoColor()) {
            // Palette.from() throws IllegalArgumentException for a recycled bitmap. Only the
            // dark muted target supplies the color; -1 leaves info.color unchanged.
            val colorRGB = Palette.from(bitmap).generate().darkMutedSwatch?.rgb ?: -1













            if (colorRGB != -1) {
                info.color = colorRGB
                isUpdate = true
            }
        }
        if (isUpdate) saveInfo(info)
    }
}
