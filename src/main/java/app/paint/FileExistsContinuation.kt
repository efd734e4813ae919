/*
 * Checks on the IO dispatcher whether the file exists, then hands the answer to callback on the
 * main dispatcher.
 */
package app.paint

import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun fileExists(absolutePath: File, callback: (Boolean) -> Unit) {
    val exists = withContext(Dispatchers.IO) {
        absolutePath.exists()
    }
    withContext(Dispatchers.Main) {
        callback(exists)
    }
}
