/*
 * Manages tags and their links to files and galleries through TagDao, with caches in the companion
 * object that every instance shares. The full tag list and the list of used tag ids are cached.
 * setTag, unsetTag and unsetAllTags clear the used-id cache, and getTagId appends newly created
 * tags to the tag list cache. Galleries whose file tags were already scanned are remembered, so
 * getAssignedTags queries their files only once. The mutex guards the tag list cache and tag
 * creation.
 */
package app.gallery.repository

import android.database.sqlite.SQLiteConstraintException
import app.data.tags.TagDao
import app.gallery.model.FileTag
import app.gallery.model.GalleryTag
import app.gallery.model.Tag
import app.lifecycle.lower
import app.util.limitToMaxQuery
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class TagRepository(
    val dao: TagDao,
) {
    companion object {
        /**
         * Galleries already scanned by getAssignedTags without a query.
         */
        private val loadedFileIds = mutableSetOf<Long>()
        private val mutex = Mutex()
        private var cachedTags: MutableList<Tag>? = null
        private var cachedUsedTagIds: List<Long>? = null
    }

    suspend fun assignTag(galleryId: Long, tagId: Long) {
        dao.insertGalleryTag(GalleryTag(galleryId, tagId, 0, 4))
    }

    suspend fun deleteUnassignedTags() {
        // Removes tags that no file uses. The used-id cache stays valid, but the tag list must
        // reload.
        val usedTagIds = dao.getDistinctTagIds()
        dao.getAllTags()
            .filter { it.id !in usedTagIds }
            .forEach { dao.deleteTag(it) }
        mutex.withLock { cachedTags = null }
    }

    suspend fun getAssignedTags(
        galleryId: Long,
        query: String?,
        loadIds: suspend () -> List<Long>,
    ): List<Tag> {
        // With a query, candidates are all used tags. Otherwise a gallery already in loadedFileIds
        // contributes nothing, so a repeat call returns an empty list.
        val tagIds = if (query != null && query.isNotBlank())
            getUsedTagIds()
        else if (galleryId in loadedFileIds)
            emptyList()
        else {
            val fileIds = loadIds().limitToMaxQuery()
            // the ids of a gallery are only loaded once
            loadedFileIds.add(galleryId)

            dao.getDistinctTagIdsForFiles(fileIds)
        }

        val tagIdsForFiles = dao.getTagIdsForGallery(galleryId)
        // Keeps only tags assigned to the gallery, e.g. candidates [1,2,3] and gallery tags
        // [2,3,5] give [2,3].
        val filteredTagIds = tagIds.intersect(tagIdsForFiles).toList().limitToMaxQuery()
        if (filteredTagIds.isEmpty()) return emptyList()

        return if (query == null || query.isBlank())
            dao.getTagsByIds(filteredTagIds)
        else
            dao.searchTags(filteredTagIds, query)
    }

    suspend fun getFileIdsTaggedWithAllOf(tags: List<Tag>): List<Long> {
        val tagIds = extractTagIds(tags)
        if (tagIds.isEmpty()) return emptyList()

        // Intersects file lists tag by tag, e.g. [10,11,12] and [11,12,13] give [11,12], and stops
        // early once empty.
        var fileIds = dao.getFileIdsForTag(tagIds[0])
        for (index in 1 until tagIds.size) {
            if (fileIds.isEmpty()) return emptyList()

            val fileIdsForTag = dao.getFileIdsForTag(tagIds[index])
            fileIds = fileIds.filter { it in fileIdsForTag }
        }

        return fileIds
    }

    /**
     * The lock keeps lookup and insert together, so concurrent callers in this process get one id
     * per lowercased name.
     */
    suspend fun getTagId(tag: String): Long = mutex.withLock {
        val text = tag.lower
        val tagEntity = dao.getTagByName(text)
        val isNew = tagEntity == null

        val id = tagEntity?.id ?: dao.insertTag(Tag(null, text))

        if (isNew)
            // Does nothing if the list was never loaded.
            cachedTags?.add(Tag(id, text))

        return id
    }

    suspend fun getTags(galleryIds: List<Long>): List<Tag> {
        val tagIds = dao.getTagIdsForFiles(galleryIds)
        if (tagIds.isEmpty()) return emptyList()

        return dao.getTagsByIds(tagIds)
    }

    suspend fun getTags(): List<Tag> = mutex.withLock {
        if (cachedTags == null)
            cachedTags = dao.getAllTags().toMutableList()

        // Returns the cached list itself, which getTagId later appends to.
        return cachedTags!!
    }

    suspend fun getUsedTagIds(): List<Long> {
        if (cachedUsedTagIds != null) {
            return cachedUsedTagIds!!
        }

        val tagIds = dao.getDistinctTagIds()
        cachedUsedTagIds = tagIds

        return tagIds
    }

    suspend fun setTag(
        galleryId: Long?,
        fileIds: List<Long>,
        tag: String,
    ): Long {
        val tagId = getTagId(tag)
        var tagChanged = false

        fileIds.forEach { fileId ->
            try {
                // A constraint failure means the pair already exists and is skipped. Only real
                // inserts invalidate the used-id cache.
                dao.insertFileTag(FileTag(fileId, tagId))
                tagChanged = true
            } catch (_: SQLiteConstraintException) {
            }
        }

        if (tagChanged)
            cachedUsedTagIds = null

        if (galleryId != null) {
            assignTag(galleryId, tagId)

            // Every other gallery is forgotten, so it rescans its files next time.
            loadedFileIds.removeAll { it != galleryId }
        }

        return tagId
    }

    fun extractTagIds(tags: List<Tag>): List<Long> = tags.mapNotNull { it.id }

    suspend fun unsetAllTags(galleryId: Long) {
        dao.deleteFileTagsByFile(galleryId)
        cachedUsedTagIds = null
    }

    suspend fun unsetTag(fileIds: List<Long>, tag: Tag) {
        tag.id?.let { tagId ->
            val fileTags = fileIds.map { FileTag(it, tagId) }
            dao.deleteFileTags(fileTags)

            cachedUsedTagIds = null
        }
    }
}
