package app.gallery.core

import java.io.File

/**
 * A new file name in the cache folder [folder] (made if missing), named after [time]: EditImage writes
 * the cropped picture and the edited one there before they are copied into place.
 */
fun newCacheFile(cacheDir: File, time: Long, folder: String): File {
    val dir = File(cacheDir, folder)
    dir.mkdirs()
    return File(dir, "$time.jpg")
}
