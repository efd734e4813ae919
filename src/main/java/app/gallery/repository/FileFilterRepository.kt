/*
 * Keeps stored file filters in FilterDao and creates them on demand. Lookups that miss the DAO
 * fall back to a matching FilterPreset or a per-file-type search filter, which are inserted so
 * later lookups find them. New filters get a default sort order and a name that no stored filter
 * uses, built by getUnusedName with findFreeName. Saving stamps the last-use time. Deleting also
 * removes the filter's gallery items and gallery tags.
 */
package app.gallery.repository

import android.content.Context
import app.data.tags.FilterDao
import app.data.tags.GalleryItemDao
import app.data.tags.TagDao
import app.gallery.model.FileFilter
import app.gallery.model.FileFilterNavigation
import app.gallery.model.FilterPreset
import app.media.filetype.SortOrder
import app.gallery.util.TimeProvider
import app.media.filetype.FileType2

class FileFilterRepository(
    val filterDao: FilterDao,
    private val galleryItemDao: GalleryItemDao,
    private val tagDao: TagDao
) {
    suspend fun insert(filter: FileFilter): Long {
        // Only new filters, with id 0, get a default sort and a unique name; filters with an id
        // are inserted unchanged.
        if (filter.filterId == 0L) {
            if (filter.sortBy == SortOrder.NONE) {
                filter.sortBy =
                    when (filter.fileType) {
                        FileType2.IMAGES, FileType2.VIDEOS, FileType2.IMAGES_VIDEOS -> SortOrder.DATE
                        FileType2.SOUNDS, FileType2.PDF, FileType2.EVERYTHING -> SortOrder.NAME
                        FileType2.CUSTOM -> SortOrder.NONE
                    }
            }
            filter.name = getUnusedName(filter.name ?: "GalleNor")
            return filterDao.insert(filter)
        } else {
            return filterDao.insert(filter)
        }
    }

    suspend fun getOrCreateFind(context: Context, fileType: FileType2): FileFilter {
        // Each file type maps to one fixed id, so repeated calls return the same stored filter.
        // For example, code 3 gives -23.
        val presetId = -20L - fileType.code
        val existingFilter = filterDao.getById(presetId)
        return existingFilter ?: run {
            val newFilter = FileFilter(
                context.getString(fileType.descriptionRes),
                fileType,
                sortBy = SortOrder.DATE,
                filterId = presetId,
                numColumns = 3
            )
            filterDao.insert(newFilter)
            newFilter
        }
    }

    suspend fun get(tagId: Long): FileFilter? {
        // An id not in the DAO but matching a preset is inserted, so the next lookup reads it
        // back; other ids give null.
        return filterDao.getById(tagId) ?: run {
            val filterPreset = FilterPreset.values().firstOrNull { it.presetId == tagId }
            if (filterPreset != null) {
                val filter = filterPreset.toFilter()
                insert(filter)
                filter
            } else {
                null
            }
        }
    }

    suspend fun getNavigation(tagId: Long): FileFilterNavigation? {
        return filterDao.getNavigationById(tagId) ?: run {
            val filterPreset = FilterPreset.values().firstOrNull { it.presetId == tagId }
            if (filterPreset != null) {
                val filter = filterPreset.toFilter()
                insert(filter)
                // The navigation is built from the preset filter just made, not read back from the
                // DAO.
                filter.createSearchParams()
            } else {
                null
            }
        }
    }

    suspend fun rename(filterId: FileFilterNavigation): Unit? {
        // A null name returns null and leaves the DAO alone.
        val name = filterId.name ?: return null
        val trimmedName = name.trim()
        filterDao.update(filterId.filterId, trimmedName)
        return Unit
    }

    suspend fun save(filter: FileFilter) {
        // The timestamp is set before the upsert so that the stored row carries it.
        filter.latestUse = TimeProvider.now()
        filterDao.upsert(filter)
    }

    suspend fun delete(id: Long) {
        filterDao.delete(id)
        galleryItemDao.deleteByFilter(id)
        tagDao.deleteGalleryTags(id)
    }

    suspend fun getUnusedName(name: String): String {
        val prefix = name.substringBeforeLast("-")
        // These are stored names that share the part before the last dash.
        val filterCount = filterDao.getNamed(prefix)
        if (!filterCount.contains(name)) {
            return name
        }

        // A trailing dash is dropped, so "Photos-" is numbered like "Photos".
        val newName = if (name.endsWith("-")) {
            name.substringBeforeLast("-")
        } else {
            name
        }

        // If "Photos" is taken, the result is "Photos-2". If "Photos-2" is taken, the suffix goes
        // up to give "Photos-3".
        return if (!newName.contains("-")) {
            findFreeName(newName, 2, filterCount)
        } else {
            // A suffix that is not a number, as in "a-b", makes toInt throw, and the whole name is
            // numbered, giving "a-b-2".
            runCatching {
                val suffix = newName.substringAfterLast("-")
                findFreeName(newName.substringBeforeLast("-"), suffix.toInt() + 1, filterCount)
            }.getOrElse {
                findFreeName(newName, 2, filterCount)
            }
        }
    }

    // Returns "base-n" for the first n, counting up from start, that is not in names.
    fun findFreeName(base: String, start: Int, names: List<String>): String {
        var index = start
        while (true) {
            val candidate = "$base-$index"
            if (!names.contains(candidate)) {
                return candidate
            }
            index++
        }
    }

}
