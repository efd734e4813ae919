package app.gallery.repository

import android.content.Context
import androidx.paging.DataSource
import androidx.paging.PositionalDataSource
import app.gallery.R
import app.media.filetype.SortOrder
import app.gallery.model.FileFilter
import app.gallery.model.GalleryItem
import app.gallery.model.TimeFilter
import app.gallery.util.AppConfig
import app.gallery.util.LabelFormatter
import app.gallery.util.RateLimiter
import app.gallery.util.SettingsStore
import kotlinx.coroutines.runBlocking

class FileDataSource2 private constructor(
	private val context : Context,
	private val mediaStoreRepository : MediaStoreRepository,
	val galleryItemRepository : GalleryItemRepository,
	private val fileInfoRepository : FileInfoRepository,
	private val fileFilter : FileFilter,
	private val folderPath : String?,
	private val sortBy : SortOrder,
	private val showHidden : Boolean,
	private val filterSpec: TimeFilter?,
	private val selectedIds : List<Long>?,
	private val pinnedIds : List<Long>?,
	disablePrefetch: Boolean,
	private var useCoroutines : Boolean,
	private val pageSize : Int,
	val onStateChanged: ((Boolean)->Unit)?
	) : PositionalDataSource<GalleryItem>(){

	private val settings: SettingsStore = SettingsStore(context)
	private val showHeaders = fileFilter.normalHeaders ?: settings.getBoolean(R.string.pref_key_gallery_headers, true)
	private val showSections = fileFilter.stickyHeaders ?: settings.getBoolean(R.string.pref_key_gallery_highlight_headers, true)
	private var nextIndex = 0
	private var loadedCount = 0
	private var mightHaveMore = true
	/** Set by [UpdateCacheContinuation] once the cache is written: fewer items than the cache size. */
	var hasMore = false
	/**
	 * Prefetching into the cache runs only for MediaStore queries with no folder, no time filter
	 * and prefetch not disabled.
	 */
	private val prefetchEnabled = !useCoroutines && folderPath.isNullOrBlank() && filterSpec == null && !disablePrefetch
	private var lastHeader = ""

	override fun loadInitial(params: LoadInitialParams, callback: LoadInitialCallback<GalleryItem>) {
		val (list, hasMore, listCopy) = loadPage(params.requestedLoadSize, params.requestedStartPosition)
		mightHaveMore = hasMore
		// Results are always reported at position 0, whatever start position was requested.
		callback.onResult(list, 0)

		val copy = listCopy.toMutableList()
		if (prefetchEnabled && !updateInProgress) {
			// The throttle and updateInProgress live in the companion, so every instance shares
			// them and only one cache update runs at a time.
			if (throttle.tryAcquire("any_gallery_update")) {
				updateInProgress = true
				//compare the cached entries with the loaded ones
				val id = fileFilter.filterId
				// Within a minute of the last update, the cache is kept when its stored row count
				// equals the page size and its newest stored date equals the newest dateModified in
				// the page.
				if(!throttle.tryAcquire("gallery_update_$id", 1*60*1000L)) {
					val maxId = runBlocking { galleryItemRepository.galleryItemDao.getCount(id) }
					val sumId = if(maxId>0) (runBlocking { galleryItemRepository.galleryItemDao.getMaxDateAdded(id)} ?: 0) else 0
					if(maxId==copy.size && sumId==copy.maxByOrNull { it.dateModified ?: 0 }?.dateModified ?:0) {       //if everything is still the same we don't reload the cache
						updateInProgress = false
						return
					}
				}

				val preCache : Int = when{
					pageSize < AppConfig.galleryCacheSize.value -> AppConfig.galleryCacheSize.value
					else ->  AppConfig.galleryPreloadSize.value
				}
				// A page shorter than preCache is topped up from MediaStore, continuing after
				// the loaded items up to preCache entries.
				if(preCache > copy.size){
					copy.addAll(
						mediaStoreRepository.queryMedia(
							fileFilter,
							preCache - copy.size,
							copy.size,
							folderPath,
							sortBy,
							showHidden,
							null,
							null,
							filterSpec?.since,
							filterSpec?.until
						).first
					)
				}
				runBlocking { UpdateCacheContinuation(this@FileDataSource2, copy, id, preCache).invokeSuspend() }
				updateInProgress = false
			}
		}
	}

	override fun loadRange(params: LoadRangeParams, callback: LoadRangeCallback<GalleryItem>) {
		// After a page reported no more items, the next range request gets one empty result and
		// the flag is reset, so later requests query again.
		if(!mightHaveMore) {
			mightHaveMore = true
			callback.onResult(listOf())
			return
		}
		val (list, hasMore) = loadPage(params.loadSize, params.startPosition)
		mightHaveMore = hasMore
		callback.onResult(list)
	}

	//returns the list, mightHaveMore, and the unmodified list for the Cache (since we might modify list before giving it to the cache)
	fun loadPage(loadSize: Int, startIndex: Int): Triple<List<GalleryItem>, Boolean, List<GalleryItem>> {
		val preload = loadedCount
		// The offset never exceeds loadedCount: with 40 loaded, a request at 60 reads from 40.
		val startOffset = if (startIndex > preload) preload else startIndex
		val (list, mightHaveMore) = if (useCoroutines) {        //database enquiry
			runBlocking {
				galleryItemRepository.getFilePage(context, fileFilter.filterId, loadSize, startOffset, folderPath, sortBy, showHidden, selectedIds, filterSpec?.since, filterSpec?.until)
			}
		} else {    //mediaStore query
			mediaStoreRepository.queryMedia(fileFilter, loadSize, startOffset, folderPath, sortBy, showHidden, selectedIds, pinnedIds, filterSpec?.since, filterSpec?.until)
		}
		// This counts the requested size, not the number returned: offset 40 and size 20 give 60.
		loadedCount = startOffset + loadSize       //position after the loaded items
		runBlocking { fileInfoRepository.getInfoOrNew(list) }        //make sure we have FileInfo entries for each GalleryItem
		val newList =
			if (sortBy == SortOrder.NONE || (!showHeaders && !showSections)) {       //apply separators to the list
				list
			} else {
				val newListL = ArrayList<GalleryItem>()
				val sep = LabelFormatter(context, sortBy)
				for (item in list) {
					val value = sep.formatValue(item, list)
					// lastHeader survives across pages, so a block that continues onto the next
					// page gets no repeated header.
					if (value.isNotBlank() && value != lastHeader) {
						//show the header for a new block
						if (showHeaders) {
							val header = GalleryItem(value.hashCode().toLong(), null, value, null, null, null, null, null, null, null, null, null, 0L, null).apply { isFavorite = true } //header items are marked with the favorite flag
							newListL.add(header)
						}
						// The in-block position restarts at every new label, even when header
						// items are hidden.
						nextIndex = 0
						lastHeader = value
					}
					item.description = lastHeader
					item.orientation =
						nextIndex++    //position of the item within its block
					newListL.add(item)
				}
				newListL
			}
		return Triple(newList, mightHaveMore, list) //the unmodified list is used for updating the Cache
	}

	companion object{
		val throttle = RateLimiter()
		var updateInProgress = false
		val isBusy get() = updateInProgress
	}

	class Factory(
		private val context: Context,
		private val mediaStoreRepository: MediaStoreRepository,
		private val galleryItemRepository: GalleryItemRepository,
		private val fileInfoRepository: FileInfoRepository,
		private val fileFilter : FileFilter,
		private val folderPath : String?,
		private val sortBy: SortOrder,
		private val showHidden : Boolean,
		private val filterSpec: TimeFilter?,
		private val selectedIds : List<Long>?,
		private val pinnedIds : List<Long>?,
		private val disablePrefetch: Boolean,
		private val useCoroutines : Boolean,
		private val pageSize : Int,
		private val onStateChanged: ((Boolean)->Unit)?): DataSource.Factory <Int, GalleryItem>() {

			override fun create(): DataSource<Int, GalleryItem>
		= FileDataSource2(context, mediaStoreRepository, galleryItemRepository, fileInfoRepository, fileFilter, folderPath, sortBy, showHidden, filterSpec, selectedIds, pinnedIds, disablePrefetch, useCoroutines, pageSize, onStateChanged)
	}
}
