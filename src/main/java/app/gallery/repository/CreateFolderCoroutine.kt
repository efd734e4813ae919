/*
 * Creates a named subfolder under parent, first through java.io.File and, if mkdir fails or
 * throws, through the Storage Access Framework on Lollipop and later. Returns a triple: the new
 * folder (or parent on failure), a string resource error id (0 for success), and the SAF document
 * URI when that route created the folder.
 */
package app.gallery.repository

import android.net.Uri
import android.os.Build
import android.provider.DocumentsContract
import app.gallery.R
import app.lifecycle.removeInvalidFileNameChars
import java.io.File

suspend fun SafRepository.CreateFolderCoroutine(inputName: String, parent: File): Triple<File, Int, Uri?> {
    val folderName = inputName.removeInvalidFileNameChars().trim()
    // A name made only of invalid characters or spaces ends up empty here.
    if (folderName.isEmpty()) {
        return Triple(parent, R.string.file_creation_error_invalid_name, null)
    }
    val newFolder = File(parent, folderName)
    if (newFolder.exists()) {
        return Triple(parent, R.string.file_creation_error_exists, null)
    }
    try {
        val created = newFolder.mkdir()
        if (created) {
            return Triple(newFolder, 0, null)
        }
    } catch (_: Throwable) {
        // Do nothing for now, go the SAF way below
    }
    // DocumentsContract.createDocument needs API 21, so older devices have no fallback.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
        return Triple(parent, R.string.file_creation_error_unknown, null)
    }
    val contentResolver = resolver
    val doc = getWritableDocument(parent.absolutePath)
    val uri = doc?.uri
    return if (uri != null) {
        val folderUri = DocumentsContract.createDocument(contentResolver, uri, DocumentsContract.Document.MIME_TYPE_DIR, folderName)
        if (folderUri != null) Triple(newFolder, 0, folderUri) else Triple(parent, R.string.file_creation_error_unknown, null)
    } else {
        Triple(parent, R.string.file_creation_error_unknown, null)
    }
}
