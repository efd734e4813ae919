package app.gallery.repository

import android.app.Application
import app.data.tags.QueryHistoryDao
import app.gallery.model.FileFilter
import app.gallery.model.QueryHistory
import androidx.core.util.keyIterator
import androidx.core.util.valueIterator
import app.lifecycle.lower
import app.util.limitToMaxQuery

/**
 * Generates and saves QueryHistory entries for SmartCollections.
 */
class QueryHistoryRepository(
    val dao: QueryHistoryDao,
    private val application: Application
) {

    suspend fun addSuggestions(
        smartCollection: FileFilter,
        suggestionHelper: MediaStoreRepository
    ): Boolean {
        // The set lives in the companion, so it is shared by every instance and guarded by a lock.
        // Ids are never removed, so each filter is tried at most once per process, even when this
        // returns false.
        synchronized(inFlightIds) {
            if (inFlightIds.contains(smartCollection.filterId)) {
                return false
            }
            inFlightIds.add(smartCollection.filterId)
        }

        // If there are already some generated queries for this SmartCollection we don't need to
        // continue
        if (dao.queryByGallery(smartCollection.filterId).isNotEmpty()) return false

        val baseCount = suggestionHelper.countMedia(smartCollection)

        // Don't add queries for SmartCollections that only have 1 or less entries
        if (baseCount < 2) return false

        var querySet = false

        val historyList: MutableList<QueryHistory> = QueryHistory.labelResIds.keyIterator().asSequence().map { i ->
            QueryHistory(QueryHistory.folderAliases[i], smartCollection.filterId, i, 0, 8)
        }.toMutableList()

        // For the generated queries check if the mediaCount is in a good range to be showed (not 0
        // and less than the count the SmartCollection has)
        for (query in historyList) {
            val mediaCount = suggestionHelper.countMedia(smartCollection, query.query)

            // 0 is excluded because the query finds nothing, and baseCount because it finds no
            // fewer items than the unfiltered collection.
            if (mediaCount in 1 until baseCount) {
                querySet = true
                // Narrower queries get an earlier time. With baseCount 10 and mediaCount 3, time
                // drops by 7.
                query.time -= baseCount - mediaCount
                saveEntry(query)
            }
        }
        return querySet
    }

    suspend fun get(galleryId: Long, query: String?): List<QueryHistory> {
        // A null or empty query returns every entry for the gallery.
        if (query.isNullOrEmpty()) return dao.queryByGallery(galleryId)

        val lowerCaseTrimmed = query.lower
        val queryHistory = dao.queryByGalleryAndText(galleryId, lowerCaseTrimmed).toMutableList()

        // Collect the aliases whose label contains the search text (ignoring case)
        val ids = mutableListOf<Int>()
        for (i in QueryHistory.labelResIds.keyIterator()) {
            val queryLabel = QueryHistory.getLabel(application, i)
            if (queryLabel.contains(lowerCaseTrimmed, true)) ids.add(i)
        }

        // If there are matching QueryAliases for this search find all they queries belonging to them
        // and add them to the QueryHistories
        if (ids.isNotEmpty()) {
            queryHistory.addAll(
                dao.queryByGalleryAndAliases(
                    galleryId,
                    ids.limitToMaxQuery()
                )
            )
        }

        // This drops entries returned by both the text lookup and the alias lookup.
        return queryHistory.distinct()
    }

    suspend fun saveEntry(queryHistory: QueryHistory) {
        if (queryHistory.queryAlias == null) {
            // No alias set yet: use the alias whose query text matches this entry, if any
            val queryAlias = QueryHistory.folderAliases.valueIterator().asSequence().indexOfFirst { it == queryHistory.query }
            // indexOfFirst gives -1 when nothing matches.
            queryHistory.queryAlias = if (queryAlias == -1) null else queryAlias
        }

        dao.insert(queryHistory)
    }

    /** Removes the gallery's history entries whose text is [query]. */
    suspend fun delete(galleryId: Long, query: String) {
        dao.queryByGalleryAndText(galleryId, query.lower)
            .filter { it.query == query }
            .forEach { dao.delete(it) }
    }

    companion object {
        /**
         * Ids of the [FileFilter]s that [addSuggestions] has already started on, so suggestions
         * are generated only once per filter
         */
        private val inFlightIds = HashSet<Long>()
    }
}
