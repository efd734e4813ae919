/*
 * Sets or clears the ignore timestamp of one file's FileInfo, creating the record when it is
 * missing. It saves the record through the repository's DAO, then calls onDone on the main thread.
 */
package app.gallery.util

import app.gallery.model.FileInfo
import app.gallery.repository.FileInfoRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class UndoIgnoreJob(
    private val owner: IgnoreManager,
    private val fileId: Long,
    private val undo: Boolean,
    private val onDone: ()->Unit
) {
    suspend fun execute() {
        val repository: FileInfoRepository = owner.fileInfoRepository

        val fileInfo: FileInfo = repository.getInfoOrNew(fileId)

        // Same sense as in ignoreOrUndo: undo false writes 0, and undo true stamps the current
        // time.
        fileInfo.ignoredTimeSeconds = if (!undo) 0 else TimeProvider.currentTimeSeconds()

        repository.dao.save(fileInfo)

        withContext(context = Dispatchers.Main) { onDone() }
    }
}

private suspend fun app.data.tags.FileInfoDao.save(info: FileInfo) = insert(info)
