/*
 * Declares suspending storage calls for FileInfo records keyed by Long id; the ignored and
 * favorite lookups return ids, not records.
 */
package app.data.tags

import app.gallery.model.FileInfo

interface FileInfoDao {
    suspend fun deleteById(id: Long)

    suspend fun findById(id: Long): FileInfo?

    suspend fun insert(fileInfo: FileInfo)

    suspend fun insertAll(list: List<FileInfo>)

    suspend fun getIgnoredIds(): List<Long>

    suspend fun getFavoriteIds(): List<Long>

    suspend fun update(fileInfo: FileInfo)
}
