package app.browse

import android.util.SparseIntArray
import app.gallery.model.FileFilter
import app.lifecycle.getAvailableMemory
import android.app.ActivityManager
import android.os.Handler
import android.os.Looper
import app.gallery.repository.FilesToBrowseCoroutine
import app.gallery.repository.MediaStoreRepository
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
            aliasIds.clear()
            for (x in 0..<aliasSlots.size()) {
                val id = aliasSlots.keyAt(x)
                val pos = aliasSlots.valueAt(x)
                aliasIds.put(id, pos)
            }
        }
    }
    folderNodes = withContext(Dispatchers.IO) {
        filesToBrowse(repository, filter, maxSpace, callback)
    }
    selectedFolders.clear()
    withContext(Dispatchers.Main) {
        selectFolders(filter.pathIds, filter.paths)
    }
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

/**
 * The folder tree of [filter]'s files, built by FilesToBrowseCoroutine on the calling (IO) thread.
 * Its callback tells (total, goOno, aliases); [callback] takes (rootId, init, aliases) and sets
 * LiveData, so the count is no root id here and each call is handed to the main thread.
 */
private fun filesToBrowse(
    repository: MediaStoreRepository, filter: FileFilter, maxSpace: ActivityManager.MemoryInfo,
    callback: (Int?, Boolean?, SparseIntArray?) -> Unit
) = FilesToBrowseCoroutine(repository, filter, maxSpace) { _, goOno, aliases ->
    Handler(Looper.getMainLooper()).post { callback(null, goOno, aliases) }
}.run()
