/*
 * Turns one folder of the id-keyed folder tree into items for browsing. A missing tree ends early
 * with a counted result, a tree of one or no entries with an empty result, and an unknown parent
 * with a failed result. Otherwise the breadcrumb trail is rebuilt when the parent is not on it,
 * and the children become items. An item for media not covered by subfolders may be appended, and
 * a header for the folder is put first.
 */
package app.browse

import android.util.SparseArray
import app.gallery.R
import app.media.filetype.BranchResult
import app.media.filetype.FileItem
import app.media.filetype.Folder

suspend fun BrowseViewModel.filterSortBranchSuspend(
    branches: SparseArray<Folder>?,
    parentId: Int
): BranchResult {
    if (branches == null) return BranchResult.CountedResult(selectedRootId)
    if (branches.size() <= 1) return BranchResult.EmptyResult
    if (branches.indexOfKey(parentId) < 0) return BranchResult.FailedResult
    val contains = breadcrumbs.any { it.id == parentId }
    if (!contains) {
        breadcrumbs.clear()
        populateBreadCrumb(parentId)
    }
    val folder = branches.get(parentId)
    val basePath = folder.pathFrom(branches)
    var total = 0
    var meta = 0
    val results = folder.children.map { child ->
         val hasChild = child.id != 0
        // Children with id 0 are files and get sequential ids from meta, so three files become 0,
        // 1 and 2.
        val id = if (hasChild) {
            child.id
        } else meta++
        val count = if (hasChild){
            val size = branches.get(child.id).mediaCount
            if (!initialised) {
                total += size
            }
            size
        } else 1
        FileItem(
            id,
            parentId,
            folderDisplayName(id, child.name),
            path = basePath + "/" + child.name,
            isFolder = hasChild,
            size = count
        )
    }.toMutableList()
    if (!initialised) {
        val folderSize = folder.mediaCount
        // For example, a folder of 10 media whose subfolders hold 7 gets an extra item of size 3.
        if (folderSize > total) {
            val diff = folderSize - total
            val quantity = appContext.resources.getQuantityString(R.plurals.x_more_media, diff, diff)
            results.add(
                FileItem(
                    0,
                    parentId,
                    quantity,
                    isFolder = false,
                    size = diff
                )
            )
        }
    }
    val name = if (folder.name.isBlank()) appContext.getString(R.string.root_folder) else folder.name
    val displayName = folderDisplayName(parentId, name)
    // Throws if rootIdLive holds no value yet.
    val rootId = rootIdLive.value!!
    val rootPath = folderNodes?.let { nodes -> nodes.get(rootId)?.pathFrom(nodes) }
    // Header entry for the opened folder, placed first
    val old = FileItem(
        parentId, -3, displayName,
        isFolder = true, path = rootPath,
    )
    results.add(0, old)
    return BranchResult.LoadedBranches(results.toList())
}
