package app.gallery.ui

import app.ui.showBatchTagDialog
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.SpannedString
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.paging.PagedList
import androidx.recyclerview.selection.SelectionTracker
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.browse.FolderPickerDialog
import app.gallery.GalleryActivity
import app.gallery.model.FileInfo
import app.gallery.model.GalleryItem
import app.gallery.repository.FileFilterRepository
import app.gallery.repository.FileInfoRepository
import app.gallery.repository.GalleryItemRepository
import app.gallery.repository.MediaStoreRepository
import app.gallery.repository.TagRepository
import app.gallery.util.AnalyticsTracker
import app.gallery.util.CircularBalloonFactory
import app.gallery.util.DeleteClickListener
import app.gallery.util.FileActions
import app.gallery.util.IgnoreManager
import app.gallery.util.KeyStore
import app.gallery.util.PrefsStore
import app.gallery.util.RateLimiter
import app.gallery.util.SettingsStore
import app.util.animateHalfCycle
import app.util.observeFragment
import app.media.filetype.ActionRequest
import app.media.filetype.FileItem
import app.media.filetype.FileType2
import app.media.filetype.SortOrder
import com.airbnb.lottie.LottieAnimationView
import com.gallenor.GalleNor
import com.gallenor.GalleNorApplication
import com.gallenor.R
import com.gallenor.ui.gallery.GalleryLayoutManager
import com.google.android.material.snackbar.Snackbar
import unnamed.DialogClickHandler
import com.skydoves.balloon.Balloon
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch
import javax.inject.Inject

/**
 * The main window's content: the grid of a gallery's files, with its sort controls, search panel
 * (history and tags) and selection. Opened with the argument "filterId" (a saved gallery) or
 * "query"/"type" (the quick finder).
 */
open class GalleryFragment : Fragment(), GalleryActivity.FragmentCallback {

    @Inject lateinit var viewModelFactory: ViewModelProvider.Factory
    @Inject lateinit var prefsStore: PrefsStore
    @Inject lateinit var settingsStore: SettingsStore
    @Inject lateinit var fileInfoRepository: FileInfoRepository
    @Inject lateinit var analyticsTracker: AnalyticsTracker
    @Inject lateinit var fileFilterRepository: FileFilterRepository
    @Inject lateinit var tagRepository: TagRepository
    @Inject lateinit var mediaStoreRepository: MediaStoreRepository
    @Inject lateinit var galleryItemRepository: GalleryItemRepository
    @Inject lateinit var keyStore: KeyStore
    @Inject lateinit var ignoreManager: IgnoreManager

    lateinit var galleryViewModel: GalleryViewModel
    lateinit var galleryListAdapter: GalleryListAdapter
    lateinit var galleryItemDetailsLookup: SelectionDetailsLookup
    lateinit var tracker: SelectionTracker<Long>
    @JvmField var galleryLayoutManager: GalleryLayoutManager? = null
    @JvmField val itemDecoration = GalleryStickyHeaderDecoration()
    @JvmField var pagedList: LiveData<PagedList<GalleryItem>>? = null
    @JvmField var adapterAttached = false
    @JvmField var trackerAttached = false
    @JvmField var spinnerInitialized = false
    /** The sort spinner was opened by the order label: a pick applies the order. */
    @JvmField var isSelecting = false
    @JvmField var isReversed = false
    @JvmField var pickMode = false
    @JvmField var touching = false
    @JvmField var scrollReady = true
    @JvmField var itemCount = 0
    @JvmField val rateLimiter = RateLimiter()
    @JvmField val touchHelper = GalleryTouchHelper()
    /** Selected files, in the order they were selected. */
    @JvmField val selectedItems: MutableList<GalleryItem> = ArrayList()
    @JvmField var targetFragmentLazy: Any? = null
    /** The fast scroller's helper on the grid; set once the grid has a fast scroller. */
    @JvmField var scrollHelper: RecyclerScrollHelper? = null
    /** A load the grid waits on; a new list cancels it ([GalleryListLoader]). */
    @JvmField var loadJob: kotlinx.coroutines.Job? = null
    /** The confirmation dialog shown, if any ([dismissConfirmation]). */
    @JvmField var pendingDialog: android.app.Dialog? = null
    /** The files the favourites-removal confirmation asks about. */
    private var pendingFavorites: List<GalleryItem>? = null
    /** The files a copy or move waits to put into the folder the picker returns. */
    private var pendingTransfer: Pair<List<GalleryItem>, Boolean>? = null
    /** Keeps [selectedItems] in step with the tracker's keys. */
    @JvmField val selectionKeeper = object : SelectionTracker.SelectionObserver<Long>() {
        override fun onItemStateChanged(key: Long, selected: Boolean) {
            if (!selected) {
                selectedItems.removeAll { it.id == key }
            } else if (selectedItems.none { it.id == key }) {
                galleryListAdapter.currentList?.firstOrNull { it != null && it.id == key }?.let { selectedItems.add(it) }
            }
        }
    }
    var isSelectMode: Boolean
        get() = tracker.hasSelection()
        set(value) {
            if (!value) clearSelection()
        }

    lateinit var searchView: EditText
    lateinit var searchViewClear: ImageView
    lateinit var searchOverlay: RecyclerView
    lateinit var toolbarTitle: TextView
    lateinit var selectionBar: TextView
    private lateinit var searchAdapter: GalleryListAdapter2

    open fun getScreenKey(): String = "gallery"

    /** True while the grid is moved with the fast scroller's thumb. */
    val isFastScroll: Boolean get() = scrollHelper?.isDragging == true

    fun getViewModel(): GalleryViewModel = galleryViewModel

    fun getGalleryActivity(): GalleNor = requireActivity() as GalleNor

    fun getGalleNor(): GalleNor = requireActivity() as GalleNor

    fun findCachedViewById(id: Int): View? = view?.findViewById(id)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        (requireActivity().application as GalleNorApplication).getAppComponent().inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_gallery, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        galleryViewModel = ViewModelProvider(this, viewModelFactory)[GalleryViewModel::class.java]
        val recycler = view.findViewById<RecyclerView>(R.id.recyclerGallery)
        galleryItemDetailsLookup = SelectionDetailsLookup(recycler)
        searchView = view.findViewById(R.id.searchView)
        searchViewClear = view.findViewById(R.id.searchViewClear)
        searchOverlay = view.findViewById(R.id.searchOverlay)
        toolbarTitle = view.findViewById(R.id.toolbarTitle)
        selectionBar = view.findViewById(R.id.selectionBar)

        view.findViewById<SwipeRefreshLayout>(R.id.swipeContainer).setOnRefreshListener { refreshGallery() }
        // Each query of the view model hands a new paged list: the grid shows the latest.
        observeFragment(galleryViewModel.pagedLive, RefreshObserver(this, Ref.ObjectRef(), view.findViewById(R.id.optionsView)))

        // The search panel: the text goes to the view model, the action key submits it, and the
        // rows under the field show the history and the tags.
        val notify = kotlin.jvm.internal.Ref.BooleanRef().apply { element = true }
        searchView.addTextChangedListener(ClearButtonTextWatcher(this, notify, searchViewClear))
        searchView.setOnEditorActionListener(SearchEditorActionListener(this))
        searchViewClear.setOnClickListener(ClearTextClickListener(searchView))
        searchAdapter = GalleryListAdapter2(galleryViewModel, this)
        searchOverlay.layoutManager = LinearLayoutManager(requireContext())
        searchOverlay.adapter = searchAdapter
        galleryViewModel.searchItems.observe(viewLifecycleOwner, Observer { QuickFiltersHandler(this, searchAdapter, searchOverlay).invoke(this, it) })
        galleryViewModel.searchQuery.observe(viewLifecycleOwner, Observer {
            SearchQueryHandler(this, searchView, notify).invoke(this, it ?: "")
            galleryViewModel.loadSearchItems(it)
        })

        // Each gallery shown rebuilds the grid for it.
        val setup = GalleryFragmentSetup(
            this, toolbarTitle, view.findViewById<Spinner>(R.id.sortSpinner),
            view.findViewById<TextView>(R.id.sortOrderView), view.findViewById<LottieAnimationView>(R.id.sortDirectionView),
            view.findViewById<ImageView>(R.id.sortIconView), view.findViewById(R.id.optionsView)
        )
        galleryViewModel.fileFilter.observe(viewLifecycleOwner, Observer { setup.invoke(this, it) })
        // No gallery arrived for the id asked for: a dialog says so and closes the window.
        galleryViewModel.filterValid.observe(viewLifecycleOwner, Observer {
            if (it == true) {
                galleryViewModel.filterValid.value = false
                AlertDialog.Builder(requireContext()).setMessage(R.string.grid_gallery_missing).setCancelable(false)
                    .setPositiveButton(R.string.ok, CloseOnClickListener(this)).show()
            }
        })
        galleryViewModel.loading.observe(viewLifecycleOwner, Observer {
            if (it == true) {
                galleryViewModel.loading.value = false
                setLoading(true)
            }
        })

        if (galleryViewModel.fileFilter.value == null) {
            val args = arguments
            if (args != null && args.containsKey("filterId")) {
                galleryViewModel.applyFilter(args.getLong("filterId"))
            } else {
                // The quick finder: the type comes as a FileType2 or its name.
                val type = args?.get("type")?.let { (it as? FileType2)?.name ?: it.toString() } ?: FileType2.EVERYTHING.name
                galleryViewModel.applyQuery(args?.getString("query") ?: "", type)
            }
        }
        lifecycleScope.launch { delayedViewCreatedCoroutine(GalleryFragmentHolder(this@GalleryFragment)) }
    }

    /** A second after the view is created: the time filters of the gallery are counted. */
    fun onViewCreatedDelayed() {
        if (galleryViewModel.fileFilter.value == null) return
        galleryViewModel.viewModelScope.launch { galleryViewModel.loadTimeFilterCache() }
        lifecycleScope.launch { invalidateMenuCoroutine(this, GalleryFragmentHolder(this@GalleryFragment)) }
    }

    override fun onResume() {
        super.onResume()
        // Another screen changed the files: the grid is listed again.
        if (needsRefresh && view != null) {
            needsRefresh = false
            requireView().post(GalleryRefreshRunnable(this))
        }
    }

    override fun onPause() {
        super.onPause()
        // The first row shown is kept for the gallery, so the grid comes back where it was left.
        val filter = if (::galleryViewModel.isInitialized) galleryViewModel.fileFilter.value else null
        val manager = galleryLayoutManager
        if (filter != null && manager != null) {
            galleryViewModel.positionCache[filter.filterId] = manager.findFirstVisibleItemPosition().coerceAtLeast(0)
        }
    }

    /** The row the gallery shown was left at (0 at first). */
    fun getScrollPosition(): Int {
        val filter = galleryViewModel.fileFilter.value ?: return 0
        return galleryViewModel.positionCache[filter.filterId] ?: 0
    }

    /** An ignored file is shown again (the snackbar's undo). */
    fun onItemRestored(id: Long?, scroll: Boolean) {
        galleryViewModel.reloadItems()
    }

    /** Ignored files are shown again (the snackbar's undo). */
    fun onItemsRestored(items: List<GalleryItem>?, scroll: Boolean) {
        galleryViewModel.reloadItems()
    }

    /** The confirmation dialog was answered yes: it closes and its files go on through [favoriteSelected] with [ask]. */
    fun dismissConfirmation(ask: Boolean) {
        pendingDialog?.dismiss()
        pendingDialog = null
        pendingFavorites?.let { favoriteSelected(it, ask) }
        pendingFavorites = null
    }

    /** Shows the search field (and hides the title), or hides it. */
    fun setSearchMode(search: Boolean) {
        SearchToggleHandler(0, this).invoke(this, search)
    }

    /** A tip balloon for this screen. */
    fun getBalloon(): Balloon = CircularBalloonFactory().create(requireContext(), viewLifecycleOwner)

    /** The grid stopped moving: a hidden ad cell is bound. */
    fun onScrollSettled() {
        if (!::galleryListAdapter.isInitialized) return
        galleryListAdapter.refresh(false)
    }

    /** Lists the gallery shown again. */
    fun refreshGallery() {
        galleryViewModel.reloadItems()
    }

    fun restoreGallery() {
        galleryViewModel.cachedList?.let { submitCache(it) }
        refreshGallery()
    }

    fun submitCache(list: PagedList<GalleryItem>) {
        galleryViewModel.cachedList = list
        itemCount = list.size
    }

    fun showEmptyState() = showEmptyView(false)

    /** An empty list: "nothing found" when [filtered] (files exist, none match), else that the gallery has none. */
    fun showEmptyView(filtered: Boolean) {
        (findCachedViewById(R.id.txtNothingFound) as? TextView)?.let {
            it.setText(if (filtered) R.string.nothing_found else R.string.grid_no_files)
            it.visibility = View.VISIBLE
        }
        galleryViewModel.resultCount.value = 0
        galleryListAdapter.submitList(null)
        setRefreshing(false)
    }

    /** Nothing matches the search: the sort and search controls in [options] stay shown. */
    fun showFilteredEmpty(options: View?, show: Boolean) {
        options?.visibility = View.VISIBLE
        showEmptyView(show)
    }

    /** A list arrived for the grid: it is kept as the gallery's list. */
    fun onListLoaded(list: PagedList<GalleryItem>) {
        galleryViewModel.resultCount.value = list.size
        submitCache(list)
    }

    /** The first list of a gallery is on screen. */
    fun onListShown(first: Boolean) {
        if (first) activity?.invalidateOptionsMenu()
    }

    fun setRefreshing(refreshing: Boolean) {
        view?.findViewById<SwipeRefreshLayout>(R.id.swipeContainer)?.isRefreshing = refreshing
    }

    fun setSwipeRefreshing(refreshing: Boolean) = setRefreshing(refreshing)

    /** Shows the spinner and, when [loading], lists the gallery again. */
    fun setLoading(loading: Boolean) {
        setRefreshing(loading)
        if (loading) galleryViewModel.reloadItems()
    }

    /** Sets the sort of the gallery shown: its query restarts in that order. */
    fun applySortOrder(order: SortOrder, reverse: Boolean) {
        galleryViewModel.setSort(order, reverse)
    }

    /** Changes the grid to [columns] columns. */
    fun changeColumns(columns: Int, zoomIn: Boolean, anchor: String?) {
        val manager = galleryLayoutManager ?: return
        manager.spanCount = columns
        galleryListAdapter.notifyDataSetChanged()
        // The grid scrolls again a moment after the pinch that changed it.
        lifecycleScope.launch { scrollLockCoroutine(this, this@GalleryFragment) }
    }

    fun getColumnsLabel(columns: Int): String = resources.getQuantityString(R.plurals.columns, columns, columns)

    fun clearSelection() {
        if (trackerAttached) tracker.clearSelection()
    }

    /**
     * Shows the count of selected files in the selection bar, or hides the bar when none is; the
     * activity's toolbar switches to its selection mode (a close button that clears the selection).
     */
    fun updateSelectionBar(title: String?, filterActive: Boolean, selected: Int, total: Int, onScroll: (Int) -> Unit) {
        selectionBar.visibility = if (selected > 0) View.VISIBLE else View.GONE
        selectionBar.text = resources.getQuantityString(R.plurals.selected_count, selected, selected, total)
        (activity as? GalleryActivity)?.setSelectMode(title, filterActive, selected, { clearSelection() }, onScroll)
    }

    fun setSelectionTitle(title: String?) {
        if (title != null) toolbarTitle.text = title
    }

    /** A search was submitted: keeps it in the history and lists the gallery for it. */
    fun submitSearch(save: Boolean) {
        val text = searchView.text.toString()
        SearchTermTracker(this).invoke(text)
        if (save) galleryViewModel.saveQuery(text)
        // A search that finds nothing leaves the history again.
        if (save && text.isNotBlank()) galleryViewModel.viewModelScope.launch { with(QueryHistoryCleanup(galleryViewModel, text)) { cleanUp() } }
        if (galleryViewModel.searchQuery.value != text) galleryViewModel.searchQuery.value = text
    }

    fun showMessage(kind: Int, count: Int, undo: Boolean, textRes: Int, action: () -> Unit) {
        getGalleryActivity().makeSnackbar(
            android.text.SpannedString(resources.getQuantityString(R.plurals.tagged_files, count, count)),
            if (undo) textRes else 0, 0, null, action
        ).show()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_gallery, menu)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        val selecting = trackerAttached && selectedItems.isNotEmpty()
        menu.setGroupVisible(R.id.group_selection, selecting)
        menu.findItem(R.id.action_rename)?.isVisible = selecting && selectedItems.size == 1
        menu.findItem(R.id.action_search)?.isVisible = !selecting
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val items = ArrayList(selectedItems)
        when (item.itemId) {
            R.id.action_search -> SearchToggleHandler(0, this).invoke(this, searchView.visibility != View.VISIBLE)
            R.id.action_layout -> showLayoutOptions()
            R.id.action_select_all -> galleryListAdapter.currentList?.let { list ->
                tracker.setItemsSelected(list.filter { it != null && it.name != null }.map { it.id }, true)
            }
            R.id.action_favorite -> favoriteSelected(items)
            R.id.action_tag -> showTagRows()
            R.id.action_untag -> showBatchTagDialog(getGalleNor(), tagRepository, galleryViewModel.fileFilter.value?.filterId, items.map { it.id }, 2) {
                clearSelection(); galleryViewModel.reloadItems() }
            R.id.action_share -> FileActions.openOrShare(getGalleNor(), items, true, false)
            R.id.action_open_with -> FileActions.openOrShare(getGalleNor(), items, false, false)
            R.id.action_copy -> pickFolder(items, false)
            R.id.action_move -> pickFolder(items, true)
            R.id.action_rename -> items.firstOrNull()?.let { renameFile(it) }
            R.id.action_ignore -> ignoreSelected(items)
            R.id.action_delete -> deleteSelected(items)
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }

    /**
     * Marks the selected files favorite (or, when all already are, not favorite); the snackbar's
     * undo puts every file's flag back. A removal asks first while [ask] and the setting say so
     * (yes, or yes and don't ask again: [DialogClickHandler]).
     */
    fun favoriteSelected(items: List<GalleryItem>, ask: Boolean = true) {
        if (items.isEmpty()) return
        val favorite = !items.all { it.exif?.favorite == true }
        if (!favorite && ask && prefsStore.getBoolean("confirmation_remove_favorite", true)) {
            pendingFavorites = items
            pendingDialog = AlertDialog.Builder(requireContext())
                .setMessage(resources.getQuantityString(R.plurals.grid_favorites_remove_ask, items.size, items.size))
                .setPositiveButton(R.string.action_yes, DialogClickHandler(0, this))
                .setNegativeButton(R.string.action_yes_dont_ask, DialogClickHandler(1, this))
                .setNeutralButton(R.string.action_cancel, null)
                .show()
            return
        }
        val previous = HashMap<Long, Boolean>()
        val infos = items.map { item ->
            val info = item.exif ?: FileInfo(item.id, -1, false, false, 0, null, null, null)
            previous[item.id] = info.favorite
            info.favorite = favorite
            item.exif = info
            info
        }
        val job = lifecycleScope.launch { FavoriteInsertJob(infos, this@GalleryFragment, false).run(this) }
        val undone = Ref.BooleanRef()
        val text = resources.getQuantityString(
            if (favorite) R.plurals.grid_favorites_added else R.plurals.grid_favorites_removed, infos.size, infos.size
        )
        getGalleryActivity().makeSnackbar(
            SpannedString(text), R.string.undo, Snackbar.LENGTH_LONG, null,
            SelectionCancelAction(undone, job, infos.toMutableList(), previous, this)
        ).addCallback(SnackbarDismissCallback(undone, this)).show()
        clearSelection()
    }

    /** The search panel lists the tags: a tap tags the selected files. */
    fun showTagRows() {
        galleryViewModel.mode = 4
        galleryViewModel.loadSearchItems(searchView.text.toString())
        setPanelVisible(this, true)
    }

    /** Opens the folder picker; the files go there once a folder is picked. */
    fun pickFolder(items: List<GalleryItem>, move: Boolean) {
        if (items.isEmpty()) return
        pendingTransfer = items to move
        val picker = FolderPickerDialog(galleryViewModel.fileFilter.value)
        @Suppress("DEPRECATION")
        picker.setTargetFragment(this, REQUEST_FOLDER)
        picker.show(parentFragmentManager, "folder_picker")
    }

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == REQUEST_FOLDER) {
            val transfer = pendingTransfer ?: return
            pendingTransfer = null
            @Suppress("UNCHECKED_CAST")
            val folders = data?.getParcelableArrayExtra("selected_folders")
            val folder = (folders?.firstOrNull() as? FileItem)?.path
            if (resultCode == Activity.RESULT_OK && folder != null) transferFiles(transfer.first, folder, transfer.second)
            return
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    /** Copies (or moves) [items] into [folder]; a name already there gets a numbered copy name. */
    fun transferFiles(items: List<GalleryItem>, folder: String, move: Boolean) {
        val copyMode = Ref.IntRef().apply { element = prefsStore.getInt("copy_mode", 1) }
        AlertDialog.Builder(requireContext())
            .setTitle(if (move) R.string.grid_move else R.string.grid_copy)
            .setMessage(folder)
            .setPositiveButton(if (move) R.string.grid_move_done else R.string.grid_copy_done,
                CopyMoveConfirmListener(this, copyMode, items, folder, !move))
            .setNegativeButton(R.string.cancel, null)
            .show()
    }

    /**
     * Asks for a new name for [item] and renames the file. The extension has a field of its own;
     * "keep the extension" hides it and keeps the file's.
     */
    fun renameFile(item: GalleryItem) {
        val view = layoutInflater.inflate(R.layout.dialog_rename_file, null)
        val extension = item.getExtension(false)
        val input = view.findViewById<EditText>(R.id.rename_name)
        val extensionInput = view.findViewById<com.google.android.material.textfield.TextInputEditText>(R.id.rename_extension)
        val dot = view.findViewById<TextView>(R.id.rename_dot)
        val keep = Ref.BooleanRef()
        input.setText(if (extension.isBlank()) item.name else item.name?.substringBeforeLast('.'))
        extensionInput.setText(extension)
        extensionInput.addTextChangedListener(SearchTextWatcher(item, view.findViewById(R.id.rename_hint)))
        view.findViewById<android.widget.CheckBox>(R.id.rename_keep_extension)
            .setOnCheckedChangeListener(InputToggleListener(extensionInput, keep, dot, ".$extension", item))
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.rename)
            .setView(view)
            .setPositiveButton(R.string.ok) { _, _ ->
                val base = input.text.toString().trim()
                val ext = if (keep.element) item.name?.substringAfterLast('.', "").orEmpty() else extensionInput.text.toString().trim()
                val name = if (ext.isBlank()) base else "$base.$ext"
                if (base.isEmpty() || name == item.name) return@setPositiveButton
                galleryViewModel.viewModelScope.launch {
                    RenameFileCoroutine(galleryViewModel, item, name) { res ->
                        if (res != 0) getGalleryActivity().showSnackbar(getString(res)) {} else galleryViewModel.reloadItems()
                    }.invokeSuspend()
                }
                clearSelection()
            }
            .setNegativeButton(R.string.cancel, null)
            .show()
    }

    /** Hides the selected files from every gallery; the snackbar's undo shows them again. */
    fun ignoreSelected(items: List<GalleryItem>) {
        if (items.isEmpty()) return
        ignoreManager.confirmIgnore(items, getGalleNor(), false) { ignored ->
            clearSelection()
            galleryViewModel.reloadItems()
            val done = Ref.BooleanRef()
            getGalleryActivity().makeSnackbar(
                SpannedString(resources.getQuantityString(R.plurals.grid_files_ignored, ignored.size, ignored.size)),
                R.string.undo, Snackbar.LENGTH_LONG, null,
                DeleteOrUndoAction(this, done, ignored, null, false)
            ).addCallback(UndoSnackbarCallback(this, done, true, ignored, null)).show()
        }
    }

    /** Asks, then deletes the selected files after a countdown the snackbar can cancel. */
    fun deleteSelected(items: List<GalleryItem>) {
        if (items.isEmpty()) return
        AlertDialog.Builder(requireContext())
            .setMessage(R.string.grid_delete_question)
            .setPositiveButton(
                R.string.delete,
                DeleteClickListener(this, items, galleryItemRepository, fileInfoRepository, tagRepository, requireView()) {
                    galleryViewModel.reloadItems()
                }
            )
            .setNegativeButton(R.string.cancel, null)
            .show()
        clearSelection()
    }

    override fun updateItems(items: List<ActionRequest>) {}

    override fun onCollapsed() {}

    override fun onBackPressedFirst(): Boolean {
        if (trackerAttached && tracker.hasSelection()) {
            tracker.clearSelection()
            return true
        }
        return false
    }

    override fun onBackPressedSecondary(): Boolean = false

    companion object {
        /** Request code of the folder picker opened for a copy or move. */
        const val REQUEST_FOLDER = 12

        /** Set when another screen changed the files: the grid is listed again on return. */
        @JvmField var needsRefresh = false
        @JvmField var initialized = false
        /** The tip on searching dates in file names was shown in this process. */
        @JvmField var dateFileNameTipShown = false
        /** Read by [DialogClickHandler]; nothing sets it. */
        @JvmField var confirmFlag = false

        @JvmStatic fun getAdapter(f: GalleryFragment): GalleryListAdapter = f.galleryListAdapter
        @JvmStatic fun getListAdapter(f: GalleryFragment): GalleryListAdapter = f.galleryListAdapter
        @JvmStatic fun accessListAdapter(f: GalleryFragment): GalleryListAdapter = f.galleryListAdapter
        @JvmStatic fun getTouchHelper(f: GalleryFragment): GalleryTouchHelper = f.touchHelper
        @JvmStatic fun accessSearchView(f: GalleryFragment): EditText = f.searchView
        @JvmStatic fun accessSearchOverlay(f: GalleryFragment): RecyclerView = f.searchOverlay
        @JvmStatic fun getSearchField(f: GalleryFragment): EditText = f.searchView
        @JvmStatic fun getSearchIcon(f: GalleryFragment): ImageView = f.searchViewClear
        @JvmStatic fun submitSearch(f: GalleryFragment, save: Boolean) = f.submitSearch(save)

        @JvmStatic fun scrollToPosition(f: GalleryFragment, position: Int) {
            f.findCachedViewById(R.id.recyclerGallery)?.let { (it as RecyclerView).scrollToPosition(position) }
        }

        @JvmStatic fun hideEmptyState(f: GalleryFragment) {
            f.findCachedViewById(R.id.txtNothingFound)?.visibility = View.GONE
        }

        @JvmStatic fun setPanelVisible(f: GalleryFragment, visible: Boolean) {
            f.searchOverlay.visibility = if (visible) View.VISIBLE else View.GONE
        }

        @JvmStatic fun onListSubmitted(f: GalleryFragment) = finishLoading(f)

        /** A list is in place: the spinner stops. */
        @JvmStatic fun finishLoading(f: GalleryFragment) {
            f.setRefreshing(false)
            initialized = true
        }

        /** Before a list is handed to the grid: the "nothing found" text goes. */
        @JvmStatic fun prepareForSubmit(f: GalleryFragment) = hideEmptyState(f)

        /** Shows [order] and its direction on the sort controls and, when [apply], lists the gallery in it. */
        @JvmStatic fun applySort(
            f: GalleryFragment, order: SortOrder, reverse: Boolean, direction: LottieAnimationView,
            label: TextView, icon: ImageView, apply: Boolean
        ) {
            label.text = f.getString(order.labelRes)
            direction.animateHalfCycle(reverse, if (apply) 500L else 0L, AnimationViewNoOp)
            // The gallery keeps its sort: a pick that differs from it is stored and listed.
            val filter = f.galleryViewModel.fileFilter.value
            if (apply || filter == null || order != filter.sortBy || reverse != filter.inverseSorting) {
                f.applySortOrder(order, reverse)
            } else {
                f.galleryViewModel.sortOrder.value = order
                f.galleryViewModel.inverseSorting.value = reverse
            }
        }
    }
}
