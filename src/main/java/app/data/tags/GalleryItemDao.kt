/*
 * Declares suspending storage calls for GalleryItem rows grouped by a Long source filter;
 * replaceByFilter swaps one filter's rows by deleting and then inserting.
 */
package app.data.tags

import androidx.sqlite.db.SupportSQLiteQuery

import app.gallery.model.GalleryItem

interface GalleryItemDao {

    suspend fun insert(galleryItem: GalleryItem)

    suspend fun insertAll(galleryItems: List<GalleryItem>)

    suspend fun deleteByFilter(sourceFilter: Long)

    suspend fun deleteById(id: Long)

    suspend fun queryItems(query: SupportSQLiteQuery): List<GalleryItem>

    /** Runs in a transaction (GalleryItemDaoImpl): the filter's rows become [items]. */
    suspend fun replaceByFilter(items: List<GalleryItem>, sourceFilter: Long) {
        // Deleting first leaves only items under this filter; an empty list leaves the filter with
        // no rows.
        deleteByFilter(sourceFilter)
        insertAll(items)
    }

    suspend fun getMaxDateAdded(sourceFilter: Long): Int?

    suspend fun getCount(sourceFilter: Long): Int
}
