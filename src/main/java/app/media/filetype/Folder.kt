package app.media.filetype

import android.util.SparseArray
import java.io.File

/**
 * A node of the folder tree the picker browses, keyed in the tree by [id] (the hash of its path;
 * -1 is the synthetic root, whose parent is -2).
 * @property name the last path segment, or several segments where folders were merged
 * @property mediaCount the media files under this folder and its subfolders
 */
class Folder(
    @JvmField val id: Int,
    var name: String,
    val parentId: Int,
    @JvmField val children: MutableList<ChildEntry>,
    var mediaCount: Int
) {
    /** The full path: the names from the top folder down to this one, joined by the separator. */
    fun pathFrom(nodes: SparseArray<Folder>): String {
        val parent = if (parentId == -1 || parentId == -2) null else nodes.get(parentId)
        return if (parent == null) name else parent.pathFrom(nodes) + File.separator + name
    }
}
