package app.gallery.ui

import android.content.ContentValues
import android.provider.MediaStore
import app.gallery.model.GalleryItem
import app.gallery.repository.renameJob
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

internal class RenameFileCoroutine(
    private val viewModel: GalleryViewModel,
    private val item: GalleryItem,
    private val newName: String,
    private val onDone: (res: Int) -> Unit
) {
    suspend fun invokeSuspend(){
        withContext(Dispatchers.IO) {
            // A null path ends the job without calling onDone, so callers get no result.
            val path = item.path ?: return@withContext
            val source = File(path)
            val parent = path.substringBeforeLast(File.separatorChar)
            val dest = File(parent, newName)

            // Rename on disk; a non-zero result is reported to onDone
            val res = viewModel.safRepository.renameJob(
                source,
                dest
            )

            // A failed rename reports its code and stops, leaving MediaStore and the stored entry
            // unchanged.
            if (res != 0) {
                // Rename failed
                withContext(Dispatchers.Main) { onDone(res) }
                return@withContext
            }

            // Point the MediaStore entry at the new path.
            try {
                val cv = ContentValues().apply {
                    put(MediaStore.MediaColumns.DATA, dest.absolutePath)
                }
                // Any failure here is swallowed; the file is already renamed, so onDone still
                // reports 0.
                viewModel.mediaStoreRepository.application.contentResolver.update(item.getUriForType(null), cv, null, null)
            } catch (_: Throwable) { }

            // Update the stored entry with the new path
            if (item.source != null && item.sourceId != 0L) {
                val upd = item.copy(path = dest.absolutePath)
                viewModel.galleryItemRepository.save(upd)
            }

            withContext(Dispatchers.Main) { onDone(0) }
        }
    }
}

// A stored item's gallery and flags, and a copy of it at another path.
private val GalleryItem.source get() = fileFilter
private val GalleryItem.sourceId get() = fileFlags
private fun GalleryItem.copy(path: String) = GalleryItem(id, name, path, dateModified, size, durationMs, height, width, album, artist,
    mimeType, mediaType, fileFlags, fileFilter)
