/*
 * Renames a file with File.renameTo, falling back on Lollipop or later to a Storage Access
 * Framework document rename. Returns 0 when renamed or unchanged, otherwise a string resource id
 * for the error.
 */
package app.gallery.repository

import android.provider.DocumentsContract
import app.gallery.R
import java.io.File

internal suspend fun SafRepository.renameJob(oldFile: File, newFile: File): Int {
	if(oldFile==newFile) return 0
	if(newFile.exists()) return R.string.file_already_exists
	var success = try { oldFile.renameTo(newFile) } catch (e: Throwable){ false }
	// A thrown exception counts as failure; a null result from renameDocument also leaves success
	// false.
	if(!success && android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
		val resolver = resolver
		val oldDocument = getWritableDocument(oldFile.absolutePath)
		if (oldDocument != null) {
			val root = oldDocument.uri
			if (root != null) {
				val rename = DocumentsContract.renameDocument(resolver, root, newFile.name)
				success = rename != null
			}
		}
	}
	if(!success) return R.string.file_rename_error
	return 0
}
