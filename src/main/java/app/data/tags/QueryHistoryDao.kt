/*
 * Declares suspending storage calls for QueryHistory entries per Long source filter, found by
 * filter alone, by query text or by Int aliases.
 */
package app.data.tags

import app.gallery.model.QueryHistory

interface QueryHistoryDao {

    suspend fun insert(queryHistory: QueryHistory)

    suspend fun queryByGallery(sourceFilter: Long): List<QueryHistory>

    suspend fun queryByGalleryAndText(sourceFilter: Long, query: String): List<QueryHistory>

    suspend fun queryByGalleryAndAliases(sourceFilter: Long, queryAliases: List<Int>): List<QueryHistory>

    suspend fun delete(queryHistory: QueryHistory)

    suspend fun deleteAll()
}
