/*
 * Deletes an existing directory, first with File.delete and otherwise, on Lollipop and later,
 * through a DocumentFile taken from folderUri or found by name in the parent's writable document.
 */
package app.gallery.repository

import android.net.Uri
import android.os.Build
import androidx.documentfile.provider.DocumentFile
import java.io.File

suspend fun SafRepository.DeleteFolderCoroutine(directory: File, folderUri: Uri?) {
    // Missing paths and plain files are ignored.
    if (!directory.exists() || !directory.isDirectory) return
    try {
        val deleted = directory.delete()
        if (deleted) return
    } catch (_: Throwable) {
        // Do nothing for now, go the SAF way below
    }
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) return
    val document = if (folderUri != null) {
        DocumentFile.fromSingleUri(context, folderUri)
    } else {
        directory.parentFile?.run {
            getWritableDocument(absolutePath)?.findFile(directory.name)
        } ?: return
    }
    document?.delete()
}
