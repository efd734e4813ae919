package app.gallery.util

import android.content.Context

/** ThumbnailUtil.kt's values under the object name its callers use, and the cache's free space. */
object ThumbnailUtil {
    @JvmStatic val failedIds: HashSet<Long> get() = app.gallery.util.failedIds

    /** Free space, in MB, of the volume holding the app's cache. */
    @JvmStatic fun getFreeCacheSpaceMb(context: Context): Long = context.cacheDir.usableSpace / (1024L * 1024L)
}
