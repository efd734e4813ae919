/*
 * Replaces the cached gallery items through replaceByFilter with the age limit. It sets hasMore to
 * whether fewer than maxSize items arrived, then reports it to onStateChanged.
 */
package app.gallery.repository

import app.gallery.model.GalleryItem

class UpdateCacheContinuation(
    private val dataSource: FileDataSource2,
    private val items: List<GalleryItem>,
    private val ageLimit: Long,
    private val maxSize: Int
) {
    suspend fun invokeSuspend(): Unit? {
        dataSource.galleryItemRepository.galleryItemDao.replaceByFilter(items, ageLimit)
        dataSource.hasMore = (items.size < maxSize)
        return dataSource.onStateChanged?.invoke(dataSource.hasMore)
    }
}
