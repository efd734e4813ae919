package app.data.tags

import app.gallery.model.FileFilter
import app.gallery.model.FileFilterNavigation

/**
 * insert alone answers with a Long. update(id, name) changes a filter's name by id without passing a
 * whole FileFilter.
 */
interface FilterDao {
    /** Runs in a transaction (FilterDaoImpl); a new filter gets the id it was stored under. */
    suspend fun insert(filter: FileFilter): Long {
        val id = insertAndGetId(filter)
        filter.filterId = id
        return id
    }

    suspend fun insertAndGetId(filter: FileFilter): Long

    suspend fun delete(id: Long)

    suspend fun getById(id: Long): FileFilter?

    suspend fun getNavigationById(id: Long): FileFilterNavigation?

    suspend fun getAll(): List<FileFilterNavigation>

    suspend fun getFirst(): FileFilterNavigation?

    suspend fun getLatest(): FileFilter?

    suspend fun getNamed(name: String): List<String>

    suspend fun update(id: Long, name: String)

    suspend fun upsert(filter: FileFilter)

    suspend fun deleteAll()
}
