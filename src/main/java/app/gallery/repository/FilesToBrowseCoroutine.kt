/*
 * Builds a folder tree from every file path that MediaStore returns for the filter's selection,
 * then folds the usual /storage/emulated/<user> layout into one node and stores folder aliases in
 * preferences. run queries the content resolver and calls back with the row count and a memory
 * flag before it reads any rows. Each non-blank path then goes to repository.addPathToTree, which
 * fills the shared SparseArray keyed by folder id. Once the tree is complete, a second callback
 * carries only the alias map.
 */
package app.gallery.repository

import android.app.ActivityManager
import android.provider.MediaStore
import android.util.SparseArray
import android.util.SparseIntArray
import app.gallery.model.FileFilter
import app.media.filetype.Folder

class FilesToBrowseCoroutine(private val repository: MediaStoreRepository,
                             private val selectionBuilder: FileFilter,
                             private val memoryInfo: ActivityManager.MemoryInfo,
                             private val callback: (total: Int?, goOno: Boolean?, aliases: SparseIntArray?) -> Unit
) {
    fun run(): SparseArray<Folder> {
        val folders = SparseArray<Folder>()
        // Id -1 is the root entry; the folding step later reads its children, so it must exist
        // before any path is added.
        folders.put(-1, Folder(-1, "", -2, arrayListOf(), 0))
        val columns = arrayOf(MediaStore.Files.FileColumns.DATA)
        val (selection, selectionArgs) = selectionBuilder.buildSelection(
            repository.application, withoutPaths = true,
            storage = repository.storage
        )

        repository.application.contentResolver.query(
            repository.everythingUri, columns, selection.toString(),
            selectionArgs.toTypedArray(), null
        )?.use { cursor ->
            val max = cursor.count
            // The flag is false under low memory or when 250 bytes per row exceed the memory left
            // above the threshold; for example, 4,000 rows need 1,000,000 bytes.
            val goOno = !memoryInfo.lowMemory && (max * 250L) <= (memoryInfo.availMem - memoryInfo.threshold)
            callback(max, goOno, null)
            val dataIndex =
                cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATA)
            while (cursor.moveToNext()) {
                cursor.getString(dataIndex)?.let {
                    if (it.isNotBlank()) repository.addPathToTree(folders, it, goOno, true)
                }
            }
        }
        val foldersRootChildren = folders.get(-1).children
        val aliases = SparseIntArray()
        // Folding runs only when the root has a single child named "/storage", which gets alias 0.
        if ((foldersRootChildren.size == 1) && (foldersRootChildren[0].name == "/storage")) {
            aliases.put(foldersRootChildren[0].id, 0)
            val storageFolder = folders.get(foldersRootChildren[0].id)
            val emulated = storageFolder.children.firstOrNull { it.name == "emulated" }
            if (emulated != null) {
                // remove emulated
                if (storageFolder.children.size == 2) {
                    val sdcard = storageFolder.children.firstOrNull { it.name != "emulated" }
                    if (sdcard != null) aliases.put(sdcard.id, 2)
                }
                val emulatedFolder = folders.get(emulated.id)
                // A single user folder such as "0" is merged upward: both copies are renamed
                // "emulated/0", the node takes the user's id as alias 1 and adopts its children,
                // and the map entry moves to that id.
                if (emulatedFolder.children.size == 1) {
                    val userName = emulatedFolder.children[0].name
                    val userId = emulatedFolder.children[0].id
                    val userFolder = folders.get(userId)
                    val newName = "emulated/$userName"
                    emulated.name = newName
                    emulatedFolder.name = newName
                    emulated.id = userId
                    aliases.put(userId, 1)
                    emulatedFolder.children.clear()
                    emulatedFolder.children.addAll(userFolder.children)
                    folders.remove(userId)
                    folders.put(emulated.id, emulatedFolder)
                }
            }
        }
        // save alises
        with(repository.storage.prefs.edit()) {
            for (i in 0 until aliases.size()) {
                // Each key is built from the alias number and stores the folder id, so a lookup by
                // alias returns the folder.
                putInt("folder_alias_${aliases.valueAt(i)}", aliases.keyAt(i))
            }
            apply()
        }
        // The second call leaves total and flag null and delivers only the aliases.
        callback(null, null, aliases)
        return folders
    }
}
