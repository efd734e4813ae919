package app.browse

import android.util.SparseIntArray
import app.gallery.model.FileFilter
import app.lifecycle.getAvailableMemory
import app.gallery.repository.FilesToBrowseCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun BrowseViewModel.setFileFilterSuspend(filter: FileFilter) {
    val maxSpace = appContext.getAvailableMemory()
    // Each argument may be null, and only the non-null ones are applied.
    val callback: (Int?, Boolean?, SparseIntArray?) -> Unit = { rootId, init, aliases ->
        init?.also {
            initialised = it
        }
        rootId?.also {
            selectedRootId = it
            // The value -2 signals observers to emit the selected root id.
            rootIdLive.value = -2
        }
        aliases?.also { aliasSlots ->
            nameAliases.clear()
            for (x in 0..<aliasSlots.size()) {
                val id = aliasSlots.keyAt(x)
                val pos = aliasSlots.valueAt(x)
                nameAliases.put(id, pos)
            }
        }
    }
    folderNodes = withContext(Dispatchers.IO) {
        FilesToBrowseCoroutine(repository, filter, maxSpace, callback).run()
    }
    selectedFolders.clear()
    @Suppress("UNCHECKED_CAST")
    withContext(Dispatchers.Main, SelectFoldersTask(this, filter.pathIds, filter.paths, null) as suspend CoroutineScope.() -> Unit)
    childSelectedCache.clear()
    // Key -1 is the root. When it has exactly one child, that child becomes the root, so a single
    // top folder is skipped.
    val rootFolder = folderNodes?.get(-1)
    val result = if (rootFolder != null) {
        val children = rootFolder.children
        if (children.size == 1) {
            children[0].id
        } else -1
    } else -1
    rootIdLive.value = result
}
