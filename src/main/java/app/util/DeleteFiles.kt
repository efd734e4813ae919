@file:JvmName("AppUtilsKt")
@file:JvmMultifileClass

package app.util

import android.content.Context
import android.text.Spanned
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.gallery.model.GalleryItem
import app.gallery.repository.FileInfoRepository
import app.gallery.repository.GalleryItemRepository
import app.gallery.repository.TagRepository
import app.lifecycle.asHtml
import com.gallenor.R
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The text of the snackbar that counts down before files are deleted: "Deleting 3 files in 2…".
 */
fun buildQuantitySpanned(fragment: Fragment, count: Int, countdown: Int): Spanned =
    fragment.resources.getQuantityString(R.plurals.deleting_files, count, count, countdown).asHtml

/**
 * Deletes the files in the fragment's scope (see [deleteFilesNow]).
 */
fun deleteFilesAsync(
    fragment: Fragment,
    items: List<GalleryItem>,
    galleryRepo: GalleryItemRepository,
    fileRepo: FileInfoRepository,
    tagRepo: TagRepository,
    onFinished: (List<GalleryItem>) -> Unit
): Job = fragment.lifecycleScope.launch {
    deleteFilesNow(fragment, items, galleryRepo, fileRepo, tagRepo, onFinished)
}

/**
 * Deletes each file from the storage and then what the app keeps about it: its row in the
 * gallery cache, its info (favourite, ignored, colours) and its tags. A file that can't be deleted
 * keeps all of it. [onFinished] gets the files deleted.
 */
suspend fun deleteFilesNow(
    fragment: Fragment,
    items: List<GalleryItem>,
    galleryRepo: GalleryItemRepository,
    fileRepo: FileInfoRepository,
    tagRepo: TagRepository,
    onFinished: (List<GalleryItem>) -> Unit
) {
    val context = fragment.context?.applicationContext ?: return
    val deleted = ArrayList<GalleryItem>(items.size)
    for (item in items) {
        if (!withContext(Dispatchers.IO) { deleteFile(context, item) }) continue
        galleryRepo.deleteItem(item.id)
        fileRepo.deleteInfo(item.id)
        tagRepo.unsetAllTags(item.id)
        deleted.add(item)
    }
    onFinished(deleted)
}

/**
 * Deletes the file through the media store, or from its path where the store doesn't have it.
 */
private fun deleteFile(context: Context, item: GalleryItem): Boolean =
    try {
        context.contentResolver.delete(item.getUriForType(null), null, null) > 0 ||
                File(item.path).let { it.delete() || !it.exists() }
    } catch (e: Exception) {
        reportError(e, item.name)
        false
    }
