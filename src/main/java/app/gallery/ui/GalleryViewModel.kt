package app.gallery.ui

import android.app.Application
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import app.gallery.model.FileFilter
import app.gallery.model.GalleryItem
import app.gallery.model.ListItem
import app.gallery.model.QueryHistory
import app.gallery.model.Tag
import app.gallery.model.TimeFilter
import app.gallery.repository.FileDataSource2
import app.gallery.repository.FileFilterRepository
import app.gallery.repository.FileInfoRepository
import app.gallery.repository.GalleryItemRepository
import app.gallery.repository.MediaStoreRepository
import app.gallery.repository.QueryHistoryRepository
import app.gallery.repository.SafRepository
import app.gallery.repository.TagRepository
import app.gallery.util.SettingsStore
import app.media.filetype.SortOrder
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * State of the gallery grid: the gallery (file filter) shown, its sort, search text, selection, and
 * the paged list of its media. One class for the names app.gallery.ui.main/home.GalleryViewModel.
 */
class GalleryViewModel(
    application: Application,
    @JvmField val settings: SettingsStore,
    @JvmField val galleryItemRepository: GalleryItemRepository,
    @JvmField val fileFilterRepository: FileFilterRepository,
    @JvmField val fileInfoRepository: FileInfoRepository,
    @JvmField val mediaStoreRepository: MediaStoreRepository,
    @JvmField val tagRepository: TagRepository,
    @JvmField val queryHistoryRepository: QueryHistoryRepository,
    @JvmField val safRepository: SafRepository,
) : AndroidViewModel(application) {

    /** The gallery shown. */
    @JvmField val fileFilter = MutableLiveData<FileFilter>()
    @JvmField val currentFilter = fileFilter
    @JvmField val sortOrder = MutableLiveData<SortOrder>()
    @JvmField val inverseSorting = MutableLiveData<Boolean>()
    /** Text of the search field; null or blank shows the whole gallery. */
    @JvmField val searchQuery = MutableLiveData<String>()
    /** The query a history row applied; cleared when the text moves away from it. */
    @JvmField var appliedQuery: String? = null
    /** Search history and tag rows shown under the search field. */
    @JvmField val searchItems = MutableLiveData<List<ListItem>>()
    @JvmField val tagsLive = MutableLiveData<List<Tag>>()
    @JvmField val timeFilterLive = MutableLiveData<TimeFilter?>()
    @JvmField val totalItems = MutableLiveData<Int>()
    @JvmField val noResults = MutableLiveData<Boolean>()
    @JvmField val resultCount = MutableLiveData<Int>()
    @JvmField val favoriteState = MutableLiveData<Boolean>()
    /** 0 keeps the columns fixed (pinching does nothing). */
    @JvmField val layoutMode = MutableLiveData<Int>()
    /** True asks the grid to list the gallery again (the quick finder); the query observers clear it. */
    @JvmField val loading = MutableLiveData<Boolean>()
    /** Set by [FilterValidityCheck] when no gallery arrived within two seconds. */
    @JvmField val filterValid = MutableLiveData<Boolean>()
    /** The time filters (same day in past years, recent days) that match files of the gallery. */
    @JvmField val timeFilters = MutableLiveData<List<TimeFilter>>()
    /** The quick finder's text, kept when the finder is opened again without one. */
    @JvmField var query: String? = null
    /** The gallery shown is one of the built-in presets ([app.gallery.model.FilterPreset]). */
    @JvmField var hasPreset = false
    @JvmField var isIgnored = false
    /** False once the date-name tip turned a time filter into a text search: the grid is listed again. */
    @JvmField val dateNameShown = MutableLiveData<Boolean>()

    /** Ids of the selected files, kept in step with the selection tracker. */
    @JvmField var selectedIds: MutableList<Long> = ArrayList()
    /** Selected files that lacked the tag last added, so undo takes it off only from them. */
    @JvmField var pendingSelectedIds: List<Long> = emptyList()
    @JvmField val pendingIds: MutableList<Int> = ArrayList()
    /** Ids of files removed from the grid and not yet reloaded (passed on to the detail pager). */
    @JvmField val itemIds: MutableList<Long> = ArrayList()
    @JvmField val itemCache = HashMap<Long, GalleryItem>()
    @JvmField val positionCache = HashMap<Long, Int>()
    @JvmField var cachedList: PagedList<GalleryItem>? = null
    @JvmField var selectionMode = false
    /** 4 shows the tag rows that tag the selected files; 0 the search history. */
    @JvmField var mode = 0
    @JvmField var isFavorite = false
    @JvmField var sortEnabled = true
    @JvmField var searchJob: Job? = null

    @JvmField val pagedListConfig: PagedList.Config = PagedList.Config.Builder()
        .setPageSize(PAGE_SIZE)
        .setInitialLoadSizeHint(PAGE_SIZE)
        .setEnablePlaceholders(false)
        .build()

    /** Each new paged list of the gallery shown ([requestQuery]); the grid shows the latest ([RefreshObserver]). */
    @JvmField val pagedLive = MutableLiveData<LiveData<PagedList<GalleryItem>>>()
    /** The search text under the name the query observers read it by. */
    @JvmField val searchText: MutableLiveData<String> = searchQuery
    /** The sort the last query ran with, and whether it moved into or out of the date sort. */
    @JvmField var currentSort: SortOrder? = null
    @JvmField var sortChanged = false
    @JvmField val favoriteOnly = MutableLiveData<Boolean>()
    @JvmField val flagged = MutableLiveData<Boolean>()
    @JvmField var forceRefresh = false
    @JvmField var rootFolder = false
    @JvmField val pagerState = PagerState()
    /** True while a search text, tag or time filter narrows the list shown. */
    @JvmField val listResult = MutableLiveData<Boolean>()
    /** Restarts the query of the gallery shown for each change of its sort, tags, text and time filter. */
    @JvmField var holder: GalleryViewModel.ViewModelHolder? = null
    /** The names [unnamed.LiveDataObserver] reads the loading state, the filters and the reload by. */
    @JvmField val refreshing: MutableLiveData<Boolean> = loading
    @JvmField val hasAccess = MutableLiveData<Boolean>()
    @JvmField val filterMode: MutableLiveData<List<Tag>> = tagsLive
    @JvmField val fileTypes: MutableLiveData<TimeFilter?> = timeFilterLive
    /** True lists the gallery shown again ([reloadItems]). */
    @JvmField val reload = MutableLiveData<Boolean>()
    @JvmField val invalidateRequested = MutableLiveData<Boolean>()
    @JvmField var invalidated = false
    @JvmField var restored = false
    private var queryJob: Job? = null

    fun sortLive(): LiveData<SortOrder> = sortOrder

    fun getSortOrder(): LiveData<SortOrder> = sortOrder

    fun flaggedLive(): LiveData<Boolean> = flagged

    fun getSortBy(): LiveData<SortOrder> = sortOrder

    fun showAds(): LiveData<Boolean> = flagged

    /** True while the app may read the device's files. */
    fun ensureAccess(): Boolean = ContextCompat.checkSelfPermission(
        getApplication(), android.Manifest.permission.READ_EXTERNAL_STORAGE
    ) == PackageManager.PERMISSION_GRANTED

    val appFilterApp: Application get() = getApplication()

    fun getResultCount(): LiveData<Int> = resultCount

    fun getTimeFilter(): LiveData<TimeFilter?> = timeFilterLive

    /** Loads the gallery [filterId] and shows it. */
    fun applyFilter(filterId: Long) {
        viewModelScope.launch { PostFileFilterIdJob(this@GalleryViewModel, filterId).run() }
        viewModelScope.launch { FilterValidityCheck(this@GalleryViewModel).check() }
    }

    /** Opens the quick finder for files of type [typeName] (a [app.media.filetype.FileType2] name), searching [query]. */
    fun applyQuery(query: String, typeName: String) {
        viewModelScope.launch { PostFileFilterQueryJob(this@GalleryViewModel, query, typeName).run() }
    }

    /** Applies the gallery's own sort and direction; its queries restart on each change from now on. */
    fun applyFilter(filter: FileFilter) {
        if (holder?.filter === filter) return
        holder?.clear()
        inverseSorting.value = filter.inverseSorting
        sortOrder.value = filter.sortBy
        holder = ViewModelHolder(this, filter)
    }

    /** The grid lists the gallery shown (at [path], of [type], in [sort]): its queries run from now on. */
    fun applyFilter(path: String?, sort: SortOrder, type: app.media.filetype.FileType2) {
        fileFilter.value?.let { applyFilter(it) }
    }

    /** Lists the gallery shown again. */
    fun reloadItems() {
        reload.value = true
    }

    /**
     * Builds the paged list of [filter] for the search [text], [sort], [tags] and [time] filter and
     * hands it to the grid through [pagedLive].
     */
    fun requestQuery(
        filter: FileFilter, text: String?, sort: SortOrder?, flagged: Boolean?, sortChanged: Boolean, favorites: Boolean,
        tags: List<Tag>?, time: TimeFilter?, allowEmpty: Boolean?, allowDirs: Boolean
    ) {
        queryJob?.cancel()
        queryJob = viewModelScope.launch {
            loadFileFlags()
            tagFileIds = if (tags.isNullOrEmpty()) null else tagRepository.getFileIdsTaggedWithAllOf(tags)
            pagedLive.value = buildPagedList(filter, text, sort ?: filter.sortBy, favorites, time)
        }
    }

    fun startQuery(
        filter: FileFilter, text: String?, sort: SortOrder?, flagged: Boolean?, sortChanged: Boolean, favorites: Boolean,
        tags: List<Tag>?, time: TimeFilter?, allowEmpty: Boolean?, allowDirs: Boolean
    ) = requestQuery(filter, text, sort, flagged, sortChanged, favorites, tags, time, allowEmpty, allowDirs)

    fun loadItems(
        filter: FileFilter, text: String?, sort: SortOrder?, flagged: Boolean?, sortChanged: Boolean, favorites: Boolean,
        tags: List<Tag>?, time: TimeFilter?, allowEmpty: Boolean?, allowDirs: Boolean
    ) = requestQuery(filter, text, sort, flagged, sortChanged, favorites, tags, time, allowEmpty, allowDirs)

    /** The query observers of one gallery, with the flag and reload observers ([unnamed.LiveDataObserver]). */
    class ViewModelHolder(viewModel: GalleryViewModel, filter: FileFilter) : app.gallery.ui.ViewModelHolder(viewModel, filter) {
        @JvmField val `this$0`: GalleryViewModel = viewModel

        init {
            observe(viewModel.flagged, unnamed.LiveDataObserver<Any>(1, this, filter))
            observe(viewModel.reload, unnamed.LiveDataObserver<Any>(2, this, filter))
        }
    }

    override fun onCleared() {
        holder?.clear()
    }

    fun updateTimeFilters(filters: List<TimeFilter>) {
        timeFilters.postValue(filters)
    }

    /** Columns of the grid for the gallery shown. */
    fun getColumnCount(): Int = (fileFilter.value?.numColumns ?: 3) + getColumnOffset()

    fun getColumnOffset(): Int = 0

    fun isZoomReversed(): Boolean = false

    /** The paged list of the gallery's media, for its sort, direction and search text. */
    fun buildPagedList(
        filter: FileFilter, text: String?, order: SortOrder, favorites: Boolean, time: TimeFilter?
    ): LiveData<PagedList<GalleryItem>> {
        val sort = if (sortEnabled) order else SortOrder.NONE
        val reverse = filter.inverseSorting
        val query = text?.takeIf { it.isNotBlank() }
        // The favorites and ignored-files galleries list only those files; every other gallery
        // leaves the ignored files out. Selected tags narrow any of them.
        val tagged = tagFileIds
        val only = when {
            isFavorite || favorites -> favoriteIds.filter { tagged == null || it in tagged }
            isIgnored -> ignoredIds.filter { tagged == null || it in tagged }
            else -> tagged
        }
        val hidden = if (isIgnored) null else ignoredIds.takeIf { it.isNotEmpty() }
        val factory = FileDataSource2.Factory(
            getApplication(), mediaStoreRepository, galleryItemRepository, fileInfoRepository, filter,
            query, sort, reverse, time, only, hidden, false, false, PAGE_SIZE, null
        )
        return LivePagedListBuilder(factory, pagedListConfig).build()
    }

    /** Sets the sort of the gallery shown and stores it with the gallery. */
    fun setSort(order: SortOrder, reverse: Boolean) {
        val filter = fileFilter.value
        if (filter != null) {
            filter.sortBy = order
            filter.inverseSorting = reverse
            viewModelScope.launch { fileFilterRepository.save(filter) }
        }
        inverseSorting.value = reverse
        sortOrder.value = order
    }

    /** Stores the gallery's new column count. */
    fun saveColumns(filter: FileFilter, zoomIn: Boolean) {
        viewModelScope.launch { changeColumnsCoroutine(filter, this@GalleryViewModel, zoomIn) }
    }

    /**
     * What the layout dialog's choice changes in [filter]: 1 the columns, 2 what the list holds
     * (headers, names, cell sizes), 3 both.
     */
    fun getLayoutChange(
        filter: FileFilter, columns: Int, dynamicSize: Boolean, names: Boolean?, headers: Boolean?, sticky: Boolean?, extraColumns: Boolean
    ): Int = (if (filter.numColumns != columns) 1 else 0) + (if (filter.dynamicItemSize != dynamicSize || filter.showFileNames != names
        || filter.normalHeaders != headers || filter.stickyHeaders != sticky || filter.extraColumns != extraColumns) 2 else 0)

    /** The gallery shown has no files. */
    fun isEmpty(): Boolean = (totalItems.value ?: 0) == 0

    /** The block labels stay on top of the grid as it scrolls, unless the gallery or the settings say no. */
    fun shouldAddItemDecoration(sticky: Boolean?): Boolean =
        sticky ?: settings.getBoolean(app.gallery.R.string.pref_key_gallery_highlight_headers, true)

    /** True while a search text or a time filter narrows the gallery. */
    fun hasFilters(): Boolean = !searchQuery.value.isNullOrBlank() || timeFilterLive.value != null || tagFileIds != null

    fun resetState() {
        noResults.value = false
    }

    /** Lists the gallery again, [reset] first clearing the no-results state. */
    @JvmOverloads
    fun resetAndRefresh(reset: Boolean, keepPosition: Boolean = false) {
        if (reset) resetState()
        reloadItems()
    }

    fun hasNoResults(def: Boolean): Boolean = noResults.value ?: def

    /** Saves [query] in the gallery's search history. */
    fun saveQuery(query: String) {
        if (query.isBlank() || fileFilter.value == null) return
        viewModelScope.launch {
            SaveQueryHistoryCoroutine(query, this@GalleryViewModel) { }.invokeSuspend()
            loadSearchItems(searchQuery.value)
        }
    }

    fun removeQueryHistory(query: String) {
        val galleryId = fileFilter.value?.filterId ?: return
        viewModelScope.launch {
            queryHistoryRepository.delete(galleryId, query)
            loadSearchItems(searchQuery.value)
        }
    }

    /**
     * Fills the rows under the search field: the history matching [query], the tags (all of them
     * while files are selected, to tag them) and the time filters.
     */
    fun loadSearchItems(query: String?) {
        val filter = fileFilter.value ?: return
        searchJob?.cancel()
        searchJob = viewModelScope.launch {
            val rows = ArrayList<ListItem>()
            queryHistoryRepository.get(filter.filterId, query).forEach { rows.add(ListItem.HistoryItem(it)) }
            val tags = if (mode == 4) tagRepository.getTags()
            else tagRepository.getAssignedTags(filter.filterId, query) { cachedList?.filter { it != null && it.name != null }?.map { it.id } ?: emptyList() }
            tags.forEach { tag -> rows.add(ListItem.RecordItem(tag, false).apply { marked = isTagSelected(tag) }) }
            if (mode != 4) timeFilters.value?.forEach { rows.add(ListItem.GroupItem(it, false)) }
            searchItems.value = rows
        }
    }

    /** Ignored files (hidden from every gallery but the ignored-files one) and favorite files. */
    @JvmField var ignoredIds: List<Long> = emptyList()
    @JvmField var favoriteIds: List<Long> = emptyList()

    /** Reads which files are ignored or favorite, before the gallery is listed. */
    suspend fun loadFileFlags() {
        ignoredIds = fileInfoRepository.dao.getIgnoredIds()
        favoriteIds = fileInfoRepository.dao.getFavoriteIds()
    }

    /** Files that carry every selected tag; null while no tag is selected. */
    @JvmField var tagFileIds: List<Long>? = null

    fun isTagSelected(tag: Tag): Boolean = tagsLive.value?.any { it.id == tag.id } == true

    /**
     * A tag row or a time-filter row of the search panel was tapped: the grid is narrowed to it,
     * or, when it already was, no longer.
     */
    fun toggleSelection(item: ListItem.SelectableItem, select: Boolean, longPress: Boolean) {
        when (item) {
            is ListItem.RecordItem -> {
                val tags = (tagsLive.value ?: emptyList()).toMutableList()
                if (!tags.removeAll { it.id == item.item.id }) tags.add(item.item)
                tagsLive.value = tags
                loadSearchItems(searchQuery.value)
            }
            is ListItem.GroupItem -> {
                timeFilterLive.value = if (timeFilterLive.value == item.item) null else item.item
                loadSearchItems(searchQuery.value)
            }
        }
    }

    /** Tags the selected files with [tag]. */
    fun addTagToSelected(tag: Tag) {
        if (selectedIds.isEmpty() || fileFilter.value == null) return
        viewModelScope.launch { addTagToSelectedFilesCoroutine(tag) }
    }

    /** Takes [tag] off the selected files that got it from [addTagToSelected]. */
    fun removeTagFromSelected(tag: Tag) {
        viewModelScope.launch { UndoTagCoroutine(this@GalleryViewModel, tag).invokeSuspend() }
    }

    fun labelFor(item: Any?): String = item?.toString() ?: ""

    fun onItemLongClick(query: String) {
        removeQueryHistory(query)
    }

    /** The state of the pages the list is shown in (1 lists folders too). */
    class PagerState {
        @JvmField var state = 0
        fun getState(): Int = state
    }

    companion object {
        const val PAGE_SIZE = 60

        /** [isEmpty] as the layout dialog calls it. */
        @JvmStatic fun `isEmpty$default`(viewModel: GalleryViewModel, a: Boolean, b: Boolean, mask: Int) = viewModel.isEmpty()

        @JvmStatic fun isFilterActive(vm: GalleryViewModel, a: Boolean, b: Boolean, mask: Int): Boolean = vm.hasFilters()

        @JvmStatic @JvmName("buildState\$default")
        fun buildStateDefault(vm: GalleryViewModel, a: Boolean, b: Boolean, mask: Int): Boolean = vm.hasFilters()

        /** Forgets the row the gallery shown was left at, so a new list starts at its top. */
        @JvmStatic @JvmName("resetPaging\$default")
        fun resetPagingDefault(vm: GalleryViewModel, position: Int, mask: Int) {
            vm.fileFilter.value?.let { vm.positionCache[it.filterId] = position }
        }

        @JvmStatic @JvmName("ensureAccess\$default")
        fun ensureAccessDefault(vm: GalleryViewModel, a: Boolean, b: Boolean, mask: Int): Boolean = vm.ensureAccess()

        @JvmStatic @JvmName("loadItems\$default")
        fun loadItemsDefault(
            vm: GalleryViewModel, filter: FileFilter, text: String?, sort: SortOrder?, flagged: Boolean?, sortChanged: Boolean,
            favorites: Boolean, tags: List<Tag>?, time: TimeFilter?, allowEmpty: Boolean?, allowDirs: Boolean, mask: Int
        ) = vm.requestQuery(filter, text, sort, flagged, sortChanged, favorites, tags, time, allowEmpty, allowDirs)

        @JvmStatic @JvmName("startQuery\$default")
        fun startQueryDefault(
            vm: GalleryViewModel, filter: FileFilter, text: String?, sort: SortOrder?, flagged: Boolean?, sortChanged: Boolean,
            favorites: Boolean, tags: List<Tag>?, time: TimeFilter?, allowEmpty: Boolean?, allowDirs: Boolean, mask: Int
        ) = vm.requestQuery(filter, text, sort, flagged, sortChanged, favorites, tags, time, allowEmpty, allowDirs)
    }
}
