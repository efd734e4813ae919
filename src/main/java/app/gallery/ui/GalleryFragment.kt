package app.gallery.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.paging.PagedList
import androidx.recyclerview.selection.SelectionTracker
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.gallery.GalleryActivity
import app.gallery.model.GalleryItem
import app.gallery.repository.FileFilterRepository
import app.gallery.repository.FileInfoRepository
import app.gallery.repository.GalleryItemRepository
import app.gallery.repository.MediaStoreRepository
import app.gallery.repository.TagRepository
import app.gallery.util.AnalyticsTracker
import app.gallery.util.IgnoreManager
import app.gallery.util.KeyStore
import app.gallery.util.PrefsStore
import app.gallery.util.RateLimiter
import app.gallery.util.SettingsStore
import app.media.filetype.ActionRequest
import app.media.filetype.FileType2
import app.media.filetype.SortOrder
import com.airbnb.lottie.LottieAnimationView
import com.gallenor.GalleNor
import com.gallenor.GalleNorApplication
import com.gallenor.R
import com.gallenor.ui.gallery.GalleryLayoutManager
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

    fun getViewModel(): GalleryViewModel = galleryViewModel

    fun getGalleryActivity(): GalleryActivity = requireActivity() as GalleryActivity

    fun getGalleNor(): GalleNor = requireActivity() as GalleNor

    fun findCachedViewById(id: Int): View? = view?.findViewById(id)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        (requireActivity().application as GalleNorApplication).appComponent.injectFragment(this)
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

        // The search panel: the text goes to the view model, the action key submits it, and the
        // rows under the field show the history and the tags.
        val notify = kotlin.jvm.internal.Ref.BooleanRef().apply { element = true }
        searchView.addTextChangedListener(ClearButtonTextWatcher(this, notify, searchViewClear))
        searchView.setOnEditorActionListener(SearchEditorActionListener(this))
        searchViewClear.setOnClickListener { searchView.setText("") }
        searchAdapter = GalleryListAdapter2(galleryViewModel, this)
        searchOverlay.layoutManager = LinearLayoutManager(requireContext())
        searchOverlay.adapter = searchAdapter
        galleryViewModel.searchItems.observe(viewLifecycleOwner, Observer { searchAdapter.submitList(it) })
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

        if (galleryViewModel.fileFilter.value == null) {
            val args = arguments
            if (args != null && args.containsKey("filterId")) {
                galleryViewModel.applyFilter(args.getLong("filterId"))
            } else {
                val type = (args?.getSerializable("type") as? FileType2) ?: FileType2.EVERYTHING
                lifecycleScope.launch {
                    galleryViewModel.applyFilter(fileFilterRepository.getOrCreateFind(requireContext(), type))
                    args?.getString("query")?.takeIf { it.isNotBlank() }?.let { searchView.setText(it) }
                }
            }
        }
    }

    /** Observes a new paged list of the gallery shown (search text, sort or time filter changed). */
    fun refreshGallery() {
        val filter = galleryViewModel.fileFilter.value ?: return
        pagedList?.removeObservers(viewLifecycleOwner)
        val live = galleryViewModel.buildPagedList(filter)
        pagedList = live
        live.observe(viewLifecycleOwner, Observer { SwipeRefreshHandler(this).invoke(this, it) })
    }

    fun restoreGallery() {
        galleryViewModel.cachedList?.let { submitCache(it) }
        refreshGallery()
    }

    fun submitCache(list: PagedList<GalleryItem>) {
        galleryViewModel.cachedList = list
        itemCount = list.size
    }

    fun showEmptyState() {
        findCachedViewById(R.id.txtNothingFound)?.visibility = View.VISIBLE
        galleryListAdapter.submitList(null)
    }

    fun setRefreshing(refreshing: Boolean) {
        view?.findViewById<SwipeRefreshLayout>(R.id.swipeContainer)?.isRefreshing = refreshing
    }

    fun setSwipeRefreshing(refreshing: Boolean) = setRefreshing(refreshing)

    fun setLoading(loading: Boolean) {
        if (loading) refreshGallery()
    }

    /** Sets the sort of the gallery shown and lists it again in that order. */
    fun applySortOrder(order: SortOrder, reverse: Boolean) {
        galleryViewModel.setSort(order, reverse)
        refreshGallery()
    }

    /** Changes the grid to [columns] columns. */
    fun changeColumns(columns: Int, zoomIn: Boolean, anchor: String?) {
        val manager = galleryLayoutManager ?: return
        manager.spanCount = columns
        galleryListAdapter.notifyDataSetChanged()
    }

    fun getColumnsLabel(columns: Int): String = resources.getQuantityString(R.plurals.columns, columns, columns)

    fun clearSelection() {
        if (trackerAttached) tracker.clearSelection()
    }

    /** Shows the count of selected files in the selection bar, or hides the bar when none is. */
    fun updateSelectionBar(title: String?, filterActive: Boolean, selected: Int, total: Int, onScroll: (Int) -> Unit) {
        selectionBar.visibility = if (selected > 0) View.VISIBLE else View.GONE
        selectionBar.text = resources.getQuantityString(R.plurals.selected_count, selected, selected, total)
    }

    fun setSelectionTitle(title: String?) {
        if (title != null) toolbarTitle.text = title
    }

    /** A search was submitted: keeps it in the history and lists the gallery for it. */
    fun submitSearch(save: Boolean) {
        val text = searchView.text.toString()
        if (save) galleryViewModel.saveQuery(text)
        galleryViewModel.searchQuery.value = text
        refreshGallery()
    }

    fun showMessage(kind: Int, count: Int, undo: Boolean, textRes: Int, action: () -> Unit) {
        getGalleryActivity().makeSnackbar(
            android.text.SpannedString(resources.getQuantityString(R.plurals.tagged_files, count, count)),
            if (undo) textRes else 0, 0, null, action
        ).show()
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
        /** Set when another screen changed the files: the grid is listed again on return. */
        @JvmField var needsRefresh = false
        @JvmField var initialized = false

        @JvmStatic fun getAdapter(f: GalleryFragment): GalleryListAdapter = f.galleryListAdapter
        @JvmStatic fun getListAdapter(f: GalleryFragment): GalleryListAdapter = f.galleryListAdapter
        @JvmStatic fun accessListAdapter(f: GalleryFragment): GalleryListAdapter = f.galleryListAdapter
        @JvmStatic fun getTouchHelper(f: GalleryFragment): GalleryTouchHelper = f.touchHelper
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

        @JvmStatic fun onListSubmitted(f: GalleryFragment) {
            f.setRefreshing(false)
            initialized = true
        }

        /** Shows [order] and its direction on the sort controls and, when [apply], lists the gallery in it. */
        @JvmStatic fun applySort(
            f: GalleryFragment, order: SortOrder, reverse: Boolean, direction: LottieAnimationView,
            label: TextView, icon: ImageView, apply: Boolean
        ) {
            label.text = f.getString(order.labelRes)
            direction.rotation = if (reverse) 180f else 0f
            if (apply || order != f.galleryViewModel.sortOrder.value || reverse != f.galleryViewModel.inverseSorting.value) {
                f.applySortOrder(order, reverse)
            }
        }
    }
}
