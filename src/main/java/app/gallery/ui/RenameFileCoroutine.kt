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
            if (item.fileFilter != null && item.fileFlags != 0L) {
                val upd = GalleryItem(item.id, item.name, dest.absolutePath, item.dateModified, item.size, item.durationMs, item.height,
                    item.width, item.album, item.artist, item.mimeType, item.mediaType, item.fileFlags, item.fileFilter)
                viewModel.galleryItemRepository.save(upd)
            }

            withContext(Dispatchers.Main) { onDone(0) }
        }
    }
}
