/*
 * Creates a folder named name in the current directory on the IO dispatcher. On status 0 it
 * records the folder and its uri for undo and navigates into it; otherwise it clears them. It then
 * reports the status.
 */
package app.ui.browseraw

import app.gallery.repository.CreateFolderCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun CreateFolderCoroutine(viewModel: BrowseRawViewModel, name: String?, callback: Function1<Int, Unit?>) {
    viewModel.undoFolder = null
    val repo = viewModel.safRepository
    // With no current directory it returns without calling callback.
    val folder = viewModel.currentDirectory.value ?: return
    val triple = withContext(Dispatchers.IO) {
        repo.CreateFolderCoroutine(name ?: "", folder)
    }
    val result = triple.component1()
    val status = triple.component2()
    val uri = triple.component3()
    if (status == 0) {
        viewModel.createdFolder = result
        viewModel.pendingUri = uri
    } else {
        viewModel.createdFolder = null
        viewModel.pendingUri = null
    }
    if (status != 0) {
        callback(status)
    } else {
        viewModel.directory.value = result
        callback.invoke(0)
    }
}
