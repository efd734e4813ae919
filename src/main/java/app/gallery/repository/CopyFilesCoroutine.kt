/*
 * Copies each gallery item into the destination folder one at a time and returns only the items
 * whose copy succeeded.
 */
package app.gallery.repository

import app.gallery.model.GalleryItem

suspend fun SafRepository.copyFiles(tasks: List<GalleryItem>, destinationFolderPath: String, mode: Int): List<GalleryItem> {
    val successfulTasks = mutableListOf<GalleryItem>()
    tasks.forEach { task ->
        val result = copy(task, destinationFolderPath, mode, useCopyPostfix = true)
        // A null result from copy counts as a failed copy, so that item is left out.
        if (result != null) {
            successfulTasks.add(task)
        }
    }
    return successfulTasks.toList()
}
