/*
 * Holds the folder-picking state shared by the browse screens: the folder tree keyed by id, the
 * selected folders, name aliases and the LiveData the UI observes. Selection checks walk down the
 * tree from folderNodes recursively and keep their answers in childSelectedCache.
 * populateBreadCrumb walks up the tree through parentId to build the breadcrumb path.
 * folderDisplayName turns alias codes into localized titles, and updateSelectedCount publishes the
 * number of distinct selected ids through _currentRoot and currentRoot.
 */
package app.browse

import android.annotation.SuppressLint
import android.app.Application
import android.util.SparseArray
import android.util.SparseIntArray
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.gallery.repository.MediaStoreRepository
import app.media.filetype.FileItem
import app.media.filetype.Folder
import app.media.filetype.FolderAlias
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class BrowseViewModel(appFilterApp: Application, internal val repository: MediaStoreRepository) : AndroidViewModel(appFilterApp) {

    @JvmField
    internal val appContext = appFilterApp

    var isFirstLoad = true

    /** False while the folder tree was built without every entry (low memory), see FilesToBrowseCoroutine. */
    @JvmField
    var initialised = false

    @JvmField
    var folderNodes: SparseArray<Folder>? = null
    internal var selectedRootId = 0
    @JvmField
    var pendingCount = 0
    @JvmField
    var lastRootId = 0
    var nameAliases = SparseIntArray()                 //Alias ids
    internal val aliasIds get() = nameAliases
    @JvmField
    val _isInvalid = MutableLiveData(false)

    @SuppressLint("UseSparseArrays")
    @JvmField
    internal var childSelectedCache = HashMap<Int, Boolean>() //it is a cache
    @JvmField
    val selectedFolders: MutableList<FileItem> = ArrayList()

    val isInvalid: LiveData<Boolean> get() = _isInvalid

    internal val _currentRoot = MutableLiveData(-1)

    @JvmField
    val currentRoot: LiveData<Int> = _currentRoot

    @JvmField
    val breadcrumbs = arrayListOf<FileItem>()
    @JvmField
    val rootIdLive = MutableLiveData(-2)


    /**
     * Answers whether the folder or any folder below it is in selectedFolders, returning false
     * when the tree is missing or lacks the id. A folder that is itself selected, or a subtree
     * searched without a hit, is cached so later checks skip the walk.
     */
    private fun isAnyChildSelected(rootId: Int): Boolean {
        folderNodes?.takeIf { it.indexOfKey(rootId) >= 0 } ?: return false
        if (childSelectedCache.containsKey(rootId)) {
            return childSelectedCache[rootId] ?: false
        }

        if (isFolderSelected(rootId)) {
            childSelectedCache[rootId] = true
            return true
        }

        // Depth-first: firstOrNull stops at the first child whose subtree holds a selection.
        folderNodes?.get(rootId)?.children?.firstOrNull {
            isAnyChildSelected(it.id)
        }?.run {
            return true
        }

        childSelectedCache[rootId] = false
        return false
    }

    /** Selects the saved folders [ids] if each still exists, else marks the list invalid (SelectFoldersTask). */
    internal fun selectFolders(ids: List<Int>?, names: List<String>?) {
        SelectFoldersTask(this, ids, names, null).invokeSuspend(Unit)
    }

    fun isFolderSelected(rootId: Int) = selectedFolders.any { it.id == rootId }

    /**
     * Both the check and the callback run on the main thread, so action may touch views directly.
     */
    fun doIfChildFolderSelected(folderId: Int, action: (isSelected: Boolean) -> Unit) = viewModelScope.launch {
        val isSelected = withContext(Dispatchers.Main) {
            isAnyChildSelected(folderId)
        }
        withContext(Dispatchers.Main) {
            action(isSelected)
        }
    }

    /**
     * An id with no alias keeps fallbackName, while an aliased id whose code matches no
     * FolderAlias gets the ROOT title.
     */
    fun folderDisplayName(id: Int, fallbackName: String) = when {
        nameAliases.indexOfKey(id) < 0 -> fallbackName
        else -> FolderAlias.values().firstOrNull { it.code == nameAliases[id] }?.let {
            appContext.getString(it.titleRes)
        } ?: appContext.getString(FolderAlias.ROOT.titleRes)
    }

    /**
     * Each folder is inserted at index 0 before recursing to its parent, so the list reads from
     * the topmost folder down to rootId. The walk ends at a parentId of -1 or -2, or at an id
     * missing from folderNodes.
     */
    internal suspend fun populateBreadCrumb(rootId: Int) {
        folderNodes?.get(rootId)?.let { folder ->
            breadcrumbs.add(0,
                FileItem(
                    rootId,
                    name = folderDisplayName(rootId, folder.name),
                    isFolder = true
                )
            )
            if (folder.parentId != -1 && folder.parentId != -2) {
                populateBreadCrumb(folder.parentId)
            }
        }
    }

    /**
     * Counts distinct ids, so selectedFolders holding ids 4, 4 and 7 publishes 2, and the value is
     * set only when it changes.
     */
    fun updateSelectedCount() {
        val cnt = selectedFolders.distinctBy { it.id }.count()
        if (currentRoot.value != cnt) {
            _currentRoot.value = cnt
        }
    }
}
