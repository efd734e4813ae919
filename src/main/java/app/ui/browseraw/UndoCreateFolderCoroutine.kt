/*
 * Deletes the folder recorded by the last successful create. It first moves to the folder's parent
 * and drops previousDirectory, so neither the list nor the breadcrumb stays on it.
 */
package app.ui.browseraw

import app.gallery.repository.DeleteFolderCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun UndoCreateFolderCoroutine(viewModel: BrowseRawViewModel) {
    val folder = viewModel.createdFolder ?: return
    viewModel.undoFolder = folder
    viewModel.previousDirectory = null
    viewModel.directory.value = folder.parentFile
    val repo = viewModel.safRepository
    val path = folder
    val uri = viewModel.pendingUri
    withContext(Dispatchers.IO) {
        repo.DeleteFolderCoroutine(path, uri)
    }
    // Cleared afterwards, so a repeated undo returns at once.
    viewModel.createdFolder = null
    viewModel.pendingUri = null
}
