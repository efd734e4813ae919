/*
 * Renames a filter entry through its repository and then calls onDone, which is skipped if rename
 * throws.
 */
package app.gallery.util

import app.gallery.model.FileFilterNavigation
import app.gallery.repository.FileFilterRepository

internal class RenameGalleryJob(
    private val repository: FileFilterRepository,
    private val file: FileFilterNavigation,
    private val onDone: () -> Unit
) {

    suspend fun execute() {
        repository.rename(file)
        onDone()
    }

}
