/*
 * Builds a fixed catalogue of suggested media filters and reports, one by one through a listener,
 * those that match at least two items on the device. withSuggestedGalleries creates the FileFilter
 * entries keyed by suggestion index, walks them in ascending index order and hands each one to
 * checkSuggestion. checkSuggestion counts matches through mediaStore.countMedia and caches the
 * count per index in a companion SparseIntArray, so later calls reuse earlier counts. The size
 * suggestion goes through checkSizeSuggestion, which tries shrinking thresholds. The companion
 * state (counts, mediaPermission, lastSizeMb) is shared by every instance for the life of the
 * process, and index 10 has to be checked before 11, 160 and 173 because it sets mediaPermission.
 */
package app.gallery.repository

import android.app.Application
import android.util.SparseArray
import android.util.SparseIntArray
import androidx.core.util.set
import app.gallery.R
import app.media.filetype.FileType2
import app.media.filetype.SortOrder
import app.gallery.model.FileFilter
import app.gallery.util.PrefsStore
import com.google.firebase.perf.metrics.AddTrace
import kotlinx.coroutines.Dispatchers
import java.io.File
import kotlinx.coroutines.withContext
import kotlinx.coroutines.yield

class GallerySuggestionsRepository(
    private val context: Application,
    @JvmField val mediaStore: MediaStoreRepository,
    val storage: PrefsStore
) {

    companion object {
        @JvmField val hexRegex = "[0-9a-f]+".toRegex()

        /**
         * Each fragment is wrapped in separators on both sides, so a contains check on it cannot
         * hit a longer directory name such as camera2.
         */
        val cameraPath = "${File.separator}dcim${File.separator}camera${File.separator}"
        val whatsappPath = "${File.separator}whatsapp${File.separator}media${File.separator}"
        val facebookPath = "${File.separator}dcim${File.separator}facebook${File.separator}"
        val twitterPath = "${File.separator}pictures${File.separator}twitter${File.separator}"
        val redditPath = "${File.separator}pictures${File.separator}reddit${File.separator}"
        val tiktokPath = "${File.separator}pictures${File.separator}tiktok${File.separator}"
        val downloadPath = "${File.separator}download${File.separator}"
        val screenshotsDcimPath = "${File.separator}dcim${File.separator}screenshots${File.separator}"
        val screenshotsPicturesPath = "${File.separator}pictures${File.separator}screenshots${File.separator}"

        /**
         * Three states: null while unknown, true once the camera suggestion at index 10 found at
         * least two items or was skipped through its preference, false when its count came out
         * below two.
         */
        var mediaPermission: Boolean? = null

        /**
         * Order matters: checkSizeSuggestion tries the largest value first and keeps the first one
         * that matches at least two files.
         */
        private val sizeThresholdsMb = listOf(500f, 250f, 100f, 50f, 10f)
        /**
         * Threshold chosen by the last size search, or 0 if none matched; the cached path in
         * checkSuggestion reuses it to rebuild the size suggestion's name and description.
         */
        private var lastSizeMb = 0f

        // Cached media count per suggestion index; -1 means not checked yet
        private val resultCounts = SparseIntArray()
    }

    /**
     * Calls the listener once per accepted suggestion, or once with null if none was accepted;
     * suspends on media queries and yields between entries, so cancellation can stop it between
     * suggestions.
     */
    @AddTrace(name = "suggestedGalleries")
    suspend fun withSuggestedGalleries(listener: ((FileFilter?) -> Unit)?) {
        var suggestions = 0
        val suggested = SparseArray<FileFilter>()

        // Index 10 also requires "_" in the file name; index 11 is the same camera filter without
        // the name rule and is only tried when index 10 matched fewer than two items.
        FileFilter(
            context.getString(R.string.my_camera), FileType2.IMAGES_VIDEOS, filterName = "_", filterNameContains = true,
            filterPath = cameraPath, filterPathContains = true, sortBy = SortOrder.DATE, numColumns = 2
        ).apply {
            suggestionIndex = 10
            description = context.getString(R.string.my_camera_description)
            label = "Camera"
            suggested[suggestionIndex] = this
        }
        FileFilter(
            context.getString(R.string.my_camera), FileType2.IMAGES_VIDEOS, filterPath = cameraPath, filterPathContains = true,
            sortBy = SortOrder.DATE, numColumns = 2
        ).apply {
            suggestionIndex = 11
            description = context.getString(R.string.my_camera_description)
            label = "Camera"
            suggested[suggestionIndex] = this
        }
        // Entries are not inserted in index order (40 comes before 20), but SparseArray keeps keys
        // sorted, so the loop still visits 20, 30 and then 40.
        FileFilter(context.getString(R.string.all_images_videos), FileType2.IMAGES_VIDEOS, sortBy = SortOrder.DATE).apply {
            suggestionIndex = 40
            description = context.getString(R.string.all_images_videos_description)
            label = "ImagesVideos"
            suggested[suggestionIndex] = this
        }
        FileFilter(context.getString(R.string.all_images), FileType2.IMAGES, sortBy = SortOrder.DATE).apply {
            suggestionIndex = 20
            description = context.getString(R.string.all_images_description)
            label = "Images"
            suggested[suggestionIndex] = this
        }
        FileFilter(context.getString(R.string.all_videos), FileType2.VIDEOS, sortBy = SortOrder.DATE).apply {
            suggestionIndex = 30
            description = context.getString(R.string.all_videos_description)
            label = "Videos"
            suggested[suggestionIndex] = this
        }
        FileFilter(
            context.getString(R.string.screenshots), FileType2.IMAGES, filterPath = screenshotsDcimPath, filterPathContains = true,
            sortBy = SortOrder.DATE
        ).apply {
            suggestionIndex = 50
            description = context.getString(R.string.screenshots_dcim_description)
            label = "SshotsDcim"
            suggested[suggestionIndex] = this
        }
        FileFilter(
            context.getString(R.string.screenshots), FileType2.IMAGES, filterPath = screenshotsPicturesPath, filterPathContains = true,
            sortBy = SortOrder.DATE
        ).apply {
            suggestionIndex = 60
            description = context.getString(R.string.screenshots_pictures_description)
            label = "SshotsPictures"
            suggested[suggestionIndex] = this
        }
        FileFilter(context.getString(R.string.all_audio), FileType2.SOUNDS, sortBy = SortOrder.DATE).apply {
            suggestionIndex = 70
            description = context.getString(R.string.all_audio_description)
            label = "Audio"
            suggested[suggestionIndex] = this
        }
        FileFilter(context.getString(R.string.gif_files), FileType2.IMAGES, fileExtensions = listOf("gif"), sortBy = SortOrder.DATE).apply {
            suggestionIndex = 80
            description = context.getString(R.string.gif_files_description)
            label = "GIF"
            suggested[suggestionIndex] = this
        }
        FileFilter(context.getString(R.string.all_pdf), FileType2.PDF, fileExtensions = listOf("pdf"), sortBy = SortOrder.NAME).apply {
            suggestionIndex = 90
            description = context.getString(R.string.all_pdf_description)
            label = "PDF"
            suggested[suggestionIndex] = this
        }
        FileFilter(
            context.getString(R.string.office_documents), FileType2.CUSTOM, fileExtensions = listOf("doc", "docx", "xls", "xlsx", "ppt", "pptx", "ppsx"),
            sortBy = SortOrder.NAME, numColumns = 1
        ).apply {
            suggestionIndex = 100
            description = context.getString(R.string.office_documents_description)
            label = "Office"
            suggested[suggestionIndex] = this
        }
        // No size is set here; checkSizeSuggestion fills filterSize and the name's number from
        // whichever threshold matches.
        FileFilter(
            context.getString(R.string.big_files_mb), FileType2.EVERYTHING, filterSizeSmaller = false, sortBy = SortOrder.SIZE, numColumns = 1
        ).apply {
            suggestionIndex = 110
            description = context.getString(R.string.big_files_mb_description)
            label = "Size"
            suggested[suggestionIndex] = this
        }
        FileFilter(
            context.getString(R.string.whatsapp_images), FileType2.IMAGES, filterPath = whatsappPath, filterPathContains = true,
            sortBy = SortOrder.DATE, numColumns = 2
        ).apply {
            suggestionIndex = 120
            description = context.getString(R.string.whatsapp_images_description)
            label = "WhatsImages"
            suggested[suggestionIndex] = this
        }
        FileFilter(
            context.getString(R.string.whatsapp_videos), FileType2.VIDEOS, filterPath = whatsappPath, filterPathContains = true,
            sortBy = SortOrder.DATE, numColumns = 2
        ).apply {
            suggestionIndex = 130
            description = context.getString(R.string.whatsapp_videos_description)
            label = "WhatsVideos"
            suggested[suggestionIndex] = this
        }
        FileFilter(
            context.getString(R.string.whatsapp_audio), FileType2.SOUNDS, filterPath = whatsappPath, filterPathContains = true,
            sortBy = SortOrder.DATE
        ).apply {
            suggestionIndex = 140
            description = context.getString(R.string.whatsapp_audio_description)
            label = "WhatsAudio"
            suggested[suggestionIndex] = this
        }
        FileFilter(
            context.getString(R.string.whatsapp_files), FileType2.EVERYTHING, filterPath = whatsappPath, filterPathContains = true,
            sortBy = SortOrder.DATE
        ).apply {
            suggestionIndex = 150
            description = context.getString(R.string.whatsapp_files_description)
            label = "WhatsApp"
            suggested[suggestionIndex] = this
        }
        // Camera-folder mp4 or mov files whose names lack "_", which is the reverse of the name
        // rule used by index 10.
        FileFilter(
            context.getString(R.string.tiktok_videos), FileType2.VIDEOS, fileExtensions = listOf("mp4", "mov"), filterName = "_",
            filterNameContains = false, filterPath = cameraPath, filterPathContains = true, sortBy = SortOrder.DATE, numColumns = 2
        ).apply {
            suggestionIndex = 160
            description = context.getString(R.string.tiktok_videos_description)
            label = "TikVideo"
            suggested[suggestionIndex] = this
        }
        FileFilter(
            context.getString(R.string.tiktok_gif), FileType2.IMAGES, fileExtensions = listOf("gif"), filterPath = tiktokPath,
            filterPathContains = true, sortBy = SortOrder.DATE, numColumns = 2
        ).apply {
            suggestionIndex = 170
            description = context.getString(R.string.tiktok_gif_description)
            label = "TikGif"
            suggested[suggestionIndex] = this
        }
        // The path holds the TikTok and camera fragments joined by a colon in one string, and it
        // reuses the label of index 170.
        FileFilter(
            context.getString(R.string.tiktok_all), FileType2.IMAGES_VIDEOS, fileExtensions = listOf("mp4", "mov", "gif"), filterName = "_",
            filterNameContains = false, filterPath = "$tiktokPath:$cameraPath", filterPathContains = true, sortBy = SortOrder.DATE, numColumns = 2
        ).apply {
            suggestionIndex = 173
            description = context.getString(R.string.tiktok_all_description)
            label = "TikGif"
            suggested[suggestionIndex] = this
        }
        FileFilter(
            context.getString(R.string.facebook_files), FileType2.IMAGES, filterPath = facebookPath, filterPathContains = true,
            sortBy = SortOrder.DATE
        ).apply {
            suggestionIndex = 180
            description = context.getString(R.string.facebook_files_description)
            label = "Facebook"
            suggested[suggestionIndex] = this
        }
        FileFilter(
            context.getString(R.string.twitter_files), FileType2.IMAGES, filterPath = twitterPath, filterPathContains = true,
            sortBy = SortOrder.DATE
        ).apply {
            suggestionIndex = 190
            description = context.getString(R.string.twitter_files_description)
            label = "Twitter"
            suggested[suggestionIndex] = this
        }
        FileFilter(
            context.getString(R.string.reddit_files), FileType2.IMAGES_VIDEOS, filterPath = redditPath, filterPathContains = true,
            sortBy = SortOrder.DATE
        ).apply {
            suggestionIndex = 200
            description = context.getString(R.string.reddit_files_description)
            label = "Reddit"
            suggested[suggestionIndex] = this
        }
        FileFilter(
            context.getString(R.string.downloaded_files), FileType2.EVERYTHING, filterPath = downloadPath, filterPathContains = true,
            sortBy = SortOrder.DATE, numColumns = 1
        ).apply {
            suggestionIndex = 210
            description = context.getString(R.string.downloaded_files_description)
            label = "Download"
            suggested[suggestionIndex] = this
        }
        // Files at most 30 units old, with filterAgeNewer selecting the newer side.
        FileFilter(
            context.getString(R.string.recent_files), FileType2.EVERYTHING, filterAge = 30f, filterAgeNewer = true,
            sortBy = SortOrder.DATE, numColumns = 1
        ).apply {
            suggestionIndex = 220
            description = context.getString(R.string.recent_files_description)
            label = "Recent"
            suggested[suggestionIndex] = this
        }
        FileFilter(context.getString(R.string.all_my_files), FileType2.EVERYTHING, sortBy = SortOrder.DATE).apply {
            suggestionIndex = 230
            description = context.getString(R.string.all_my_files)
            label = "All"
            suggested[suggestionIndex] = this
        }

        // keyAt/valueAt walk the sparse array by position, giving indexes in ascending order: 10,
        // 11, 20 and so on up to 230.
        for (i in 0 until suggested.size()) {
            val suggestIndex = suggested.keyAt(i)
            val fileFilter = suggested.valueAt(i)
            yield()

            // Only entries whose stored long is still 0 (the default when the key is absent) are
            // checked; any other value skips the entry.
            if (storage.getPrefs().getLong("suggested_gallery_$suggestIndex", 0) == 0L) {
                if (checkSuggestion(fileFilter, suggestions, listener)) {
                    suggestions++
                }
            } else if (suggestIndex == 10) {
                mediaPermission = true
            }
        }

        // With no accepted suggestion the listener still gets one call, with null.
        if (suggestions == 0) {
            listener?.invoke(null)
        }
    }

    /**
     * Returns true when the filter is accepted. position is the number of suggestions accepted so
     * far; the listener, if present, gets the filter with its count filled in.
     */
    private suspend fun checkSuggestion(filter: FileFilter, position: Int, listener: ((FileFilter) -> Unit)?): Boolean {
        val index = filter.suggestionIndex
        // The catch-all entry is dropped once six or more suggestions are already accepted; at
        // position 5 it is still shown.
        if (position > 5 && index == 230) {
            return false
        }
        // Accepted without a new query when index is 230 or an earlier check cached at least two
        // matches; for 230 nothing is ever stored, so its count comes out as -1.
        if (index == 230 || resultCounts.get(index, -1) >= 2) {
            val count = resultCounts.get(index, -1)
            if (listener != null) {
                filter.count = count
                // The cached size entry gets its threshold back from lastSizeMb, e.g. 250 MB if
                // the last search stopped there.
                if (index == 110) {
                    filter.name = context.getString(R.string.big_files_mb, lastSizeMb.toInt())
                    filter.description = context.getString(R.string.big_files_mb_description, lastSizeMb.toInt())
                    filter.filterSize = lastSizeMb
                }
                listener.invoke(filter)
            }
            return true
        }
        // Only indexes never checked are queried; a cached 0 or 1 falls through to false without a
        // new count.
        if (resultCounts.get(index, -1) == -1) {
            if (index == 110) {
                return checkSizeSuggestion(filter, listener)
            }
            // The camera fallback runs only when mediaPermission is exactly false, i.e. index 10
            // was counted and matched fewer than two items.
            if (index == 11 && mediaPermission != false) {
                return false
            }
            // Both TikTok entries need mediaPermission true; while it is null or false they are
            // rejected and nothing is cached, so they are tried again on the next call.
            if ((index == 160 || index == 173) && mediaPermission != true) {
                return false
            }

            // Caching before the threshold test means even failing counts stop later recounts.
            val count = mediaStore.countMedia(filter)
            resultCounts.put(index, count)
            // Index 10 comes first in the loop, so this value is set before 11, 160 and 173 are
            // examined.
            if (index == 10) {
                mediaPermission = count >= 2
            }

            if (count >= 2) {
                // Suggestion 160 also needs TikTokCheck to pass, and that check runs in the IO
                // context. If it fails, the cached count is overwritten with 0 below, so
                // later calls do not run the check again.
                if (index != 160 || withContext(Dispatchers.IO) { TikTokCheck(this@GallerySuggestionsRepository, filter, null).invokeSuspend(Unit) as Boolean }) {
                    if (listener != null) {
                        filter.count = count
                        listener.invoke(filter)
                    }
                    return true
                }
                resultCounts.put(160, 0)
            }
        }
        return false
    }

    /**
     * Searches the thresholds for the first size at which at least two files match, caches that
     * count and sets lastSizeMb, and reports the entry with the threshold written into its name.
     */
    private suspend fun checkSizeSuggestion(filter: FileFilter, listener: ((FileFilter) -> Unit)?): Boolean {
        var count = -1
        var threshold = 0f
        var success = false

        // filterSize is written on each pass, so after a full miss the filter is left at the last
        // threshold, 10.
        for (size in sizeThresholdsMb) {
            threshold = size
            filter.filterSize = size
            count = mediaStore.countMedia(filter)
            // E.g. 500 gives 0 and 250 gives 3: the loop stops with threshold 250 and count 3, and
            // 100, 50 and 10 are never queried.
            if (count >= 2) {
                success = true
                break
            }
        }

        // A full miss caches 0 so the size search is not repeated, and it resets lastSizeMb so no
        // stale threshold is shown later.
        if (!success) {
            resultCounts.put(filter.suggestionIndex, 0)
            lastSizeMb = 0f
        } else {
            // Storing the count lets later calls accept the entry through the cached path, which
            // rebuilds the text from lastSizeMb.
            resultCounts.put(filter.suggestionIndex, count)
            lastSizeMb = threshold
            if (listener != null) {
                val thresholdInt = threshold.toInt()
                filter.name = context.getString(R.string.big_files_mb, thresholdInt)
                filter.description = context.getString(R.string.big_files_mb_description, thresholdInt)
                filter.count = count
                listener.invoke(filter)
            }
        }
        return success
    }
}
