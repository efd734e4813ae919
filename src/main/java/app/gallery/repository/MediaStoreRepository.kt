/*
 * Queries the Android MediaStore for gallery items and derives data from the results. queryMedia
 * and countMedia share buildSelection, which joins the filter's own selection with search,
 * date-range and id clauses using AND; queryMedia pages with limit and offset and reports whether
 * a full page came back. getTimeFilters uses countMedia to keep only non-empty time windows and
 * caches them per filter for the current day. guessCoverForFile looks for an image next to a
 * non-image file and records both hits and misses in companion caches that every instance shares.
 * addPathToTree and updateCounts build a folder tree in a SparseArray keyed by path hashes.
 */
package app.gallery.repository

import android.app.Application
import android.content.ContentValues
import android.net.Uri
import android.os.Build
import android.util.SparseArray
import app.gallery.model.FileFilter
import app.gallery.model.GalleryItem
import app.gallery.model.TimeFilter
import app.gallery.util.CipherKeys
import app.gallery.util.PrefsStore
import app.gallery.util.SettingsStore
import app.media.filetype.ChildEntry
import app.media.filetype.FileType2
import app.media.filetype.Folder
import app.media.filetype.SortOrder
import java.io.File
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Data-access layer over MediaStore.
 */
class MediaStoreRepository(
    val application: Application,
    private val settings: SettingsStore,
    val storage: PrefsStore,
) {

    /**
     * The caches live in the companion, so every repository instance shares them. The cover caches
     * are guarded by cacheMutex, while the time-filter cache uses synchronized blocks on itself.
     */
    companion object {
        /** Day of year (plus 1000 when the setting is on) the time-filter cache was built for. */
        private var cacheDay = 0
        /**
         * Maps a filter's filterId to its non-empty time windows. Entries are valid only while
         * cacheDay matches the current key.
         */
        private val timeFilterCache = HashMap<Long, List<TimeFilter>>()
        /**
         * Holds found covers, at most about 100. Each item's bitrate field is overwritten with the
         * hash of the file path it was guessed for, and its addedDate with its last access time.
         * getCachedCover looks covers up by that hash.
         */
        private val guessedCoverCache = ArrayList<GalleryItem>()
        // Hashes of paths known to have no cover
        private val guessedCoverHashes = HashSet<Int>()
        /**
         * Serialises access to guessedCoverCache and guessedCoverHashes from suspending callers.
         */
        private val cacheMutex = Mutex()

        /**
         * Returns true when an earlier search for this path found no cover. The match is by
         * String.hashCode, so two paths with equal hashes share the answer.
         */
        suspend fun isCacheMissing(str: String): Boolean = cacheMutex.withLock {
            guessedCoverHashes.contains(str.hashCode())
        }

        suspend fun getGuessedCoverFromCacheWithLock(str: String): GalleryItem? = cacheMutex.withLock {
            getCachedCover(str)
        }

        /**
         * A null item records a miss, and a non-null item records a hit keyed by the path's hash.
         */
        suspend fun setGuessedCoverToCache(str: String, galleryItem: GalleryItem?): Unit = cacheMutex.withLock {
            val hashCode = str.hashCode()
            if (galleryItem == null) {
                // At 300 misses, 100 entries are dropped in the set's iteration order before the
                // new one is added.
                if (guessedCoverHashes.size >= 300) {
                    guessedCoverHashes.toList().subList(0, 100).forEach { guessedCoverHashes.remove(it) }
                }
                guessedCoverHashes.add(hashCode)
            } else {
                // At 100 covers, the 33 with the oldest addedDate are removed, which leaves 67
                // plus the new one.
                if (guessedCoverCache.size >= 100) {
                    // Evict the least recently used covers
                    guessedCoverCache.sortedWith(CoverTimeComparator()).subList(0, 33).forEach { guessedCoverCache.remove(it) }
                }
                // addedDate marks the last access time here, so the comparator's eviction order
                // follows use rather than when the file was added.
                galleryItem.addedDate = System.currentTimeMillis()
                galleryItem.bitrate = hashCode
                guessedCoverCache.add(galleryItem)
            }
        }

        /** Orders cached covers by last access time, oldest first. */
        private class CoverTimeComparator : Comparator<GalleryItem> {
            /**
             * compareValues orders the covers by addedDate in ascending order, so the first 33
             * after sorting are the least recently touched.
             */
            override fun compare(a: GalleryItem, b: GalleryItem) =
                compareValues(a.addedDate, b.addedDate)
        }

        /**
         * This lookup takes no lock itself. getGuessedCoverFromCacheWithLock takes cacheMutex
         * around it. A recorded miss wins over a stored cover with the same hash.
         */
        fun getCachedCover(str: String?): GalleryItem? {
            val hashCode = str?.hashCode()
            if (hashCode == null) {
                return null
            }
            if (guessedCoverHashes.contains(hashCode)) {
                return null
            }
            val galleryItem = guessedCoverCache.firstOrNull { it.bitrate == hashCode }
            if (galleryItem == null) {
                return null
            }
            // Refreshing addedDate on each hit keeps a cover that is used often out of the next
            // eviction.
            galleryItem.addedDate = System.currentTimeMillis()
            return galleryItem
        }
    }

    val everythingUri: Uri by lazy { FileType2.EVERYTHING.contentUri }

    /**
     * Returns one page of items plus a flag that is true when the cursor held exactly limit rows.
     * For example, limit 50 with 50 rows returned means another page may exist.
     */
    fun queryMedia(
        fileFilter: FileFilter,
        limit: Int,
        offset: Int,
        search: String?,
        sortBy: SortOrder,
        reverse: Boolean,
        restrictedFolder: List<Long>?,
        excludeIds: List<Long>?,
        since: Int?,
        until: Int?,
    ): Pair<List<GalleryItem>, Boolean> {
        // An empty restriction list means no id can match, so the method returns an empty page
        // flagged as complete, and buildSelection's check never sees it.
        if (restrictedFolder?.isEmpty() == true) {
            // No ids to restrict to: nothing to load
            return Pair(emptyList(), true)
        }
        val mediaFiles = mutableListOf<GalleryItem>()
        val selection = buildSelection(fileFilter, search, restrictedFolder, excludeIds, since, until)
        val idColumn = selection.third.getIdColumn(application.applicationContext)
        // Date, size, length, height and width sort in the opposite direction of [reverse]
        val orderBy = when (sortBy) {
            // The !! cases rely on orderBy returning a value for these columns. The ?: cases fall
            // back to plain id order when orderBy returns null.
            SortOrder.NAME -> sortBy.orderBy(selection.third.displayNameColumn, reverse, null)!!
            SortOrder.PATH -> sortBy.orderBy(selection.third.dataColumn, reverse, null)!!
            // DATE and MIMETYPE pass the id column as a third argument to orderBy.
            SortOrder.DATE -> sortBy.orderBy(selection.third.dateModifiedColumn, !reverse, selection.third.getIdColumn(application.applicationContext))!!
            SortOrder.SIZE -> sortBy.orderBy(selection.third.sizeColumn, !reverse, null)!!
            SortOrder.DURATION -> sortBy.orderBy(selection.third.durationColumn, !reverse, null) ?: idColumn
            SortOrder.HEIGHT -> sortBy.orderBy(selection.third.heightColumn, !reverse, null) ?: idColumn
            SortOrder.WIDTH -> sortBy.orderBy(selection.third.widthColumn, !reverse, null) ?: idColumn
            SortOrder.ALBUM -> sortBy.orderBy(selection.third.albumColumn, reverse, null) ?: idColumn
            SortOrder.ARTIST -> sortBy.orderBy(selection.third.artistColumn, reverse, null) ?: idColumn
            SortOrder.TITLE -> sortBy.orderBy(sortBy.quote(selection.third.dataColumn), reverse, null)!!
            SortOrder.MIMETYPE -> sortBy.orderBy(selection.third.mimeTypeColumn, reverse, selection.third.getIdColumn(application.applicationContext)) ?: idColumn
            else -> idColumn
        }
        // The sort argument carries limit and offset, joined to orderBy by two parts from
        // CipherKeys.decryptParts. Paging therefore happens in the query itself and not by
        // skipping cursor rows.
        val sortOrderSuffix = orderBy + CipherKeys.decryptParts(application)[1] + limit + CipherKeys.decryptParts(application)[0] + offset
        var index1 = false
        selection.third.query(application, selection.first, selection.second, sortOrderSuffix)?.use { cursor ->
            if (cursor.count == limit) {
                index1 = true
            }
            val applicationContext = application.applicationContext
            val fileType = fileFilter.fileType
            // The reader is built once for the cursor, and each moveToNext then turns the current
            // row into a GalleryItem or null.
            val cursorReader = FileType2.CursorReader(applicationContext, fileType, cursor)
            while (cursor.moveToNext()) {
                // Renames the media entry; failures are ignored
                val mediaFile = cursorReader.toMediaFile { uri, str ->
                    try {
                        // The rename callback writes only the display-name column of the given
                        // uri. Any Throwable is swallowed, so a failed rename does not stop the
                        // loop.
                        val contentValues = ContentValues()
                        contentValues.put(fileType.displayNameColumn, str)
                        application.contentResolver.update(uri, contentValues, null, null)
                    } catch (e: Throwable) {
                    }
                }
                if (mediaFile != null) {
                    mediaFiles.add(mediaFile)
                }
            }
        }
        return Pair(mediaFiles, index1)
    }

    /**
     * Returns the selection string, its bound arguments and the file type whose column names the
     * clauses use. The filter's own selection comes first, and the search, date and id clauses are
     * ANDed after it.
     */
    private fun buildSelection(filter: FileFilter, search: String?, restrictedFolder: List<Long>?, excludeIds: List<Long>?, since: Int?, until: Int?): Triple<String, Array<String>, FileType2> {
        check(!(restrictedFolder?.isEmpty() == true))  // caller must short-circuit before
        val selection = filter.buildSelection(application, false, storage)
        val sb = selection.first
        val args = selection.second
        val fileType2 = selection.third
        val nary = if (search == null || search.isBlank()) {
            ""
        } else {
            // For example, "•mp4" becomes ".mp4" and matches paths ending in ".mp4". Any other
            // text matches anywhere in the path.
            if (search.startsWith("•")) {
                // A leading bullet searches for a path suffix
                args.add(search.trim().replace("•", "."))
                "${fileType2.dataColumn} LIKE '%' || ?"
            } else {
                // The search text is bound as an argument rather than pasted into SQL. The date
                // bounds and ids are numbers, so they are inlined.
                args.add(search.trim())
                "${fileType2.dataColumn} LIKE '%' || ? || '%'"
            }
        }
        appendClause(sb, nary)
        // The window is half-open: since is inclusive and until is exclusive. For example, since
        // 100 and until 200 matches dates 100 to 199.
        if (since != null) {
            appendClause(sb, "${fileType2.dateModifiedColumn} >= $since")
        }
        if (until != null) {
            appendClause(sb, "${fileType2.dateModifiedColumn} < $until")
        }
        // Ids are joined into an SQL list, so ids 3 and 7 produce "IN (3,7)".
        if (restrictedFolder != null && restrictedFolder.isNotEmpty()) {
            appendClause(sb, "${fileType2.getIdColumn(application.applicationContext)} IN ${restrictedFolder.joinToString(",", "(", ")")}")
        }
        if (excludeIds != null && excludeIds.isNotEmpty()) {
            appendClause(sb, "${fileType2.getIdColumn(application.applicationContext)} NOT IN ${excludeIds.joinToString(",", "(", ")")}")
        }
        return Triple(sb.toString(), args.toTypedArray(), fileType2)
    }

    /**
     * Blank clauses are skipped, and " AND " is added only when the builder already holds text, so
     * the result never starts with AND.
     */
    private fun appendClause(sb: StringBuilder, clause: String) {
        if (clause.isNotBlank()) {
            sb.append(if (sb.isNotEmpty()) " AND " else "").append(clause)
        }
    }

    /**
     * Runs on Dispatchers.IO. Returns 0 for an empty restriction list and -1 when the query yields
     * no cursor or no count can be read.
     */
    suspend fun countMedia(
        filter: FileFilter,
        search: String? = null,
        restrictedFolder: List<Long>? = null,
        excludeIds: List<Long>? = null,
        since: Int? = null,
        until: Int? = null,
    ): Int = withContext(Dispatchers.IO) {
        if (restrictedFolder?.isEmpty() == true) {
            return@withContext 0
        }
        val fileFilter = buildSelection(filter, search, restrictedFolder, excludeIds, since, until)
        // The fifth argument asks query for a counting form of the query. The result is read in
        // one of two ways depending on the SDK level.
        val cursor = fileFilter.third.query(application, fileFilter.first, fileFilter.second, null, true)

        if (cursor != null) {
            cursor.use {
                // Below Android Q the count is read from a TOTAL column
                val columnName = if (Build.VERSION.SDK_INT < 29) "TOTAL" else null
                // From API 29 the row count of the cursor is the answer. Below API 29 the answer
                // is the TOTAL value of the first row, and a missing column or an empty cursor
                // gives -1.
                return@withContext if (columnName == null) {
                    cursor.count
                } else if (cursor.moveToFirst()) {
                    val columnIndex = cursor.getColumnIndex(columnName)
                    if (columnIndex >= 0) cursor.getInt(columnIndex) else -1
                } else -1
            }
        }
        -1
    }

    /**
     * Runs one count query per window, one after another, and keeps the windows that report at
     * least one item. A -1 count drops the window.
     */
    private suspend fun filterWithCount(timeFilter: List<TimeFilter>, filter: FileFilter): List<TimeFilter> {
        val filtered = mutableListOf<TimeFilter>()
        timeFilter.forEach { tf ->
            if (countMedia(filter, null, null, null, tf.since, tf.until) > 0) {
                filtered.add(tf)
            }
        }
        return filtered
    }

    /**
     * Returns null on a miss and also when the key has changed. A changed key clears the entries
     * of every filter, not just this one.
     */
    private fun getCachedTimeFilters(filter: FileFilter): List<TimeFilter>? {
        synchronized(timeFilterCache) {
            // The cache is dropped when the day or the setting changes
            val cachedDay = Calendar.getInstance().get(Calendar.DAY_OF_YEAR) + (if (settings.getBoolean(2131821003, false)) 1000 else 0)
            if (cachedDay == cacheDay) {
                return timeFilterCache[filter.filterId]
            }
            cacheDay = cachedDay
            timeFilterCache.clear()
            return null
        }
    }

    /**
     * The result is built from five "on this day" windows followed by up to six predefined
     * windows. Only windows that contain media are kept, and the list is cached until the day key
     * changes.
     */
    suspend fun getTimeFilters(filter: FileFilter, subDir: Boolean): List<TimeFilter> {
        val cachedTimeFilters = getCachedTimeFilters(filter)
        if (cachedTimeFilters != null) {
            return cachedTimeFilters
        }

        val mutableListOf = mutableListOf<TimeFilter>()
        // When subDir is true, each yearly window is widened by 3 days on each side, which is 3 ×
        // 86400 = 259200 seconds.
        val timeDiffDays = if (subDir) 3 else 0
        // The same day in each of the last five years
        for (i in 1..5) {
            val calendarInstance = Calendar.getInstance()
            // Field 1 is Calendar.YEAR, so iteration i moves today's date back i years.
            calendarInstance.set(1, calendarInstance.get(1) - i)
            calendarInstance.apply {
                set(Calendar.HOUR_OF_DAY, 0)
                set(Calendar.MINUTE, 0)
                set(Calendar.SECOND, 0)
                set(Calendar.MILLISECOND, 0)
            }
            // Times are in epoch seconds held as Int, which matches the dateModified comparisons
            // in buildSelection.
            val timeInSeconds: Int = (calendarInstance.timeInMillis / 1000L).toInt()
            val diffMillis: Int = timeDiffDays * 86400
            val secondsSince = timeInSeconds - diffMillis
            val calendar = Calendar.getInstance()
            calendar.set(1, calendar.get(1) - i)
            calendar.apply {
                set(Calendar.HOUR_OF_DAY, 23)
                set(Calendar.MINUTE, 59)
                set(Calendar.SECOND, 59)
                set(Calendar.MILLISECOND, 999)
            }
            // The window covers the whole day, from 00:00:00.000 to 23:59:59.999, plus the
            // optional widening. Because until is exclusive, the last second of the day falls
            // outside the window unless the window is widened.
            val secondsUntil = ((calendar.timeInMillis / 1000L).toInt() + diffMillis)
            mutableListOf.add(TimeFilter(1, i, secondsSince, secondsUntil, i, null))
        }
        val mutableListOf2 = filterWithCount(mutableListOf, filter).toMutableList()
        val mutableListOf3 = mutableListOf<TimeFilter>()
        // TimeFilter.create is called for keys 0 through 5, which gives six predefined windows
        // after the yearly ones.
        for (timeFilterKey in 0..5) {
            mutableListOf3.add(TimeFilter.create(timeFilterKey))
        }
        mutableListOf2.addAll(filterWithCount(mutableListOf3, filter))
        // The cache stores the same list object that is returned to the caller.
        synchronized(timeFilterCache) {
            timeFilterCache[filter.filterId] = mutableListOf2
        }
        return mutableListOf2
    }

    /** @return the guessed cover, or null when none is found / the coroutine was cancelled. */
    suspend fun guessCoverForFile(galleryItem: GalleryItem): GalleryItem? = withContext(Dispatchers.IO) {
        // Returns null without searching or caching when the item has no path or the coroutine is
        // no longer active.
        if (galleryItem.path != null && isActive) {
            val str = galleryItem.path!!
            if (!isCacheMissing(str)) {
                val coverFromCache = getGuessedCoverFromCacheWithLock(str)
                if (coverFromCache != null) {
                    return@withContext coverFromCache
                }
                // Only non-image files get a guessed cover. An image path falls through to null
                // and nothing is cached for it.
                val endsWithAny = listOf(".jpg", ".jpeg", ".gif", ".png", ".webp").any { str.endsWith(it, true) }
                if (!endsWithAny) {
                    val pathWithoutExtension = str.substringBeforeLast(".")
                    // For example, "/m/a/song.mp3" gives the folder "/m/a/", which has 3
                    // separators, and the base "/m/a/song".
                    val substringBeforeLast = str.substringBeforeLast(File.separatorChar) + File.separatorChar
                    var i = 0
                    substringBeforeLast.forEach { if (it == File.separatorChar) i++ }
                    val file2 = FileType2.IMAGES
                    // The LIKE prefix match also returns images in subfolders. The separator count
                    // below filters them out.
                    val selection = "${file2.dataColumn} LIKE ? || '%'"
                    var galleryItem2: GalleryItem? = null
                    val strArr = arrayOf(substringBeforeLast)
                    if (!isActive) {
                        return@withContext null
                    }
                    file2.query(application, selection, strArr)?.use { cursor ->
                        val cursorReader = FileType2.CursorReader(application.applicationContext, file2, cursor)
                        while (cursor.moveToNext()) {
                            val mediaFile = cursorReader.toMediaFile(null) ?: continue
                            val mediaPath = mediaFile.path ?: continue
                            // Only images directly in the same folder
                            var i2 = 0
                            mediaPath.forEach { if (it == File.separatorChar) i2++ }
                            // Only images whose separator count equals the folder's are kept. So
                            // "/m/a/x.jpg" passes, while "/m/a/sub/x.jpg" has 4 separators and is
                            // skipped.
                            if (i == i2) {
                                val endsWithAny2 = listOf(".jpg", ".jpeg", ".gif", ".png", ".webp").any { mediaPath.endsWith(it, true) }
                                if (endsWithAny2) {
                                    // An image with the same base name, such as "/m/a/song.jpg",
                                    // wins at once over any cover-named image.
                                    if (pathWithoutExtension == mediaPath.substringBeforeLast(".")) {
                                        galleryItem2 = mediaFile
                                        break
                                    }
                                    // The "cover" test is case-insensitive and checks the whole
                                    // path, folder names included.
                                    if (!mediaPath.contains("cover", true)) {
                                        continue
                                    }
                                    // A second image named like a cover makes the guess ambiguous.
                                    if (galleryItem2 == null) {
                                        galleryItem2 = mediaFile
                                    } else {
                                        galleryItem2 = null
                                        break
                                    }
                                }
                            }
                        }
                    }
                    // A miss is cached as well, so the next call for this path returns null
                    // without querying.
                    setGuessedCoverToCache(str, galleryItem2)
                    return@withContext galleryItem2
                }
            }
        }
        null
    }

    /**
     * Adds [str] to the folder tree, keyed by the hash of the parent path, creating missing parents.
     * @return the parent's key and the last path segment.
     */
    fun addPathToTree(
        id0: SparseArray<Folder>,
        str: String,
        keepEntry: Boolean,
        name0: Boolean
    ): Pair<Int, String> {
        // For example, "/sdcard/DCIM/a.jpg" gives the parent "/sdcard/DCIM", the name "a.jpg" and
        // the key hash("/sdcard/DCIM"). A path whose only separator is at index 0 has parent key
        // -1 and keeps the leading separator in its name.
        val c = File.separatorChar
        val index1 = str.lastIndexOf(c)
        val index2 = if (index1 <= 0) Pair("", str) else Pair(str.substring(0, index1), str.substring(index1 + 1))
        val first = index2.first
        val last = index2.second
        val index3 = if (first.isEmpty()) -1 else first.hashCode()
        // When name0 is true, the child id is the placeholder 0. Otherwise it is the hash of the
        // full path, or -1 for an empty path.
        val index4 = if (name0) 0 else ( if (str.isNotEmpty()) str.hashCode() else -1 )
        // An empty parent path maps to key -1. That key must already be in the tree, because
        // otherwise building the empty path calls itself with the same arguments again.
        if (id0.indexOfKey(index3) >= 0) {
            val folder0 = id0.get(index3)
            val firstOrNull = folder0.children.firstOrNull { it.name == last }
            if (firstOrNull == null) {
                // A new child adds one to the parent's count and, through updateCounts, to every
                // ancestor's count. When name0 is true and keepEntry is false, only the count
                // changes and no child entry is stored.
                folder0.mediaCount += 1
                if (!name0 || keepEntry) {
                    folder0.children.add(ChildEntry(index4, last))
                }
                updateCounts(id0, folder0.parentId, 1)
            } else if (firstOrNull.id == 0) {
                folder0.children.remove(firstOrNull)
                folder0.children.add(ChildEntry(index4, last))
            }
        } else {
            // A missing parent is created first by adding its own path. That call returns the
            // grandparent key and the parent's name, and it also counts the new folder in the
            // grandparent.
            val addPathToTree1 = addPathToTree(id0, first, true, false)
            val intValue = addPathToTree1.first
            val string = addPathToTree1.second
            val b2: MutableList<ChildEntry> = if (name0 && !keepEntry) {
                mutableListOf()
            } else {
                mutableListOf(ChildEntry(index4, last))
            }
            // The new folder starts with a count of 1 for this child, even when no child entry is
            // kept.
            id0.put(index3, Folder(index3, string, intValue, b2, 1))
        }
        return Pair(index3, last)
    }

    /** Adds [one] to the count of folder [i] and of its ancestors. */
    private fun updateCounts(id0: SparseArray<Folder>, i: Int, one: Int) {
        // A key of -2 stops the walk with no change. Key -1 is updated but not climbed past. Every
        // other key walked must be present in the tree, because the folder is fetched and updated
        // without a null check.
        if (i == -2) {
            return
        }
        val folder = id0.get(i)
        folder.mediaCount += one
        if (i != -1) {
            updateCounts(id0, folder.parentId, one)
        }
    }

}
