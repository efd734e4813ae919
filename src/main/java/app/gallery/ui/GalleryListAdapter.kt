package app.gallery.ui

import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.paging.PagedList
import androidx.paging.PagedListAdapter
import androidx.recyclerview.selection.ItemDetailsLookup
import androidx.recyclerview.selection.SelectionTracker
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.gallery.detail.GalleryDetailFragment
import app.gallery.model.GalleryItem
import app.gallery.repository.FileInfoRepository
import app.gallery.repository.MediaStoreRepository
import app.gallery.util.KeyStore
import app.gallery.util.PrefsStore
import app.gallery.util.RateLimiter
import app.gallery.util.SettingsStore
import app.media.filetype.SortOrder
import com.bumptech.glide.Glide
import com.gallenor.GalleNor
import com.gallenor.R
import kotlinx.coroutines.Job
import java.io.File

/**
 * The grid of a gallery's media: a paged list of [GalleryItem]s, with block headers (view type 0)
 * and file cells (view type 1); 3 and 4 are the ad and info cells of [NativeAdAdapter].
 */
open class GalleryListAdapter(
    @JvmField val viewModel: GalleryViewModel,
    @JvmField val activity: GalleNor,
    @JvmField val fragment: GalleryFragment,
    @JvmField val storage: PrefsStore,
    @JvmField val encryptedStorage: KeyStore,
    @JvmField val fileInfoRepository: FileInfoRepository,
    @JvmField val mediaStoreRepository: MediaStoreRepository,
    @JvmField val settings: SettingsStore,
) : PagedListAdapter<GalleryItem, RecyclerView.ViewHolder>(ItemDiff) {

    @JvmField var tracker: SelectionTracker<Long>? = null
    @JvmField val adHelper = RateLimiter()
    @JvmField var scrollJob: Job? = null
    @JvmField var pendingId: Long? = null
    @JvmField var detailFragment: GalleryDetailFragment? = null
    @JvmField var scrollState = RecyclerView.SCROLL_STATE_IDLE
    @JvmField var pinchActive = false
    @JvmField var lastClickTime = 0L
    @JvmField var rapidScrollCount = 0
    @JvmField var sortOrder: SortOrder = SortOrder.NONE

    init {
        setHasStableIds(true)
    }

    val selectionTracker: SelectionTracker<Long>? get() = tracker
    val hasSelection: Boolean get() = tracker?.hasSelection() == true

    /** Shows [list]; [done] runs once the list is in place. */
    fun submitList(list: PagedList<GalleryItem>?, sort: SortOrder?, plain: Boolean, done: () -> Unit) {
        sortOrder = sort ?: SortOrder.NONE
        submitList(list) { done() }
    }

    fun submitItems(list: PagedList<GalleryItem>?, sort: SortOrder?, plain: Boolean, done: () -> Unit) = submitList(list, sort, plain, done)

    open fun refresh(wait: Boolean): Unit? = null

    open fun getCategoryKey(): String = ""

    open fun getLayoutId(viewType: Int): Int = when (viewType) {
        0 -> R.layout.gallery_view_header
        else -> R.layout.item_gallery
    }

    fun resetItemSizes() {
        notifyDataSetChanged()
    }

    fun setRequestsPaused(paused: Boolean) {
        if (paused) Glide.with(fragment).pauseRequests() else Glide.with(fragment).resumeRequests()
    }

    /**
     * Counts scroll events in a row while the grid moves ([idle] false); image loading pauses
     * after a few of them and resumes once the grid is idle again.
     */
    fun onScroll(idle: Boolean, velocity: Int) {
        rapidScrollCount = if (idle || velocity == 0) 0 else rapidScrollCount + 1
        setRequestsPaused(rapidScrollCount > 3)
    }

    override fun getItemId(position: Int): Long = getItem(position)?.id ?: RecyclerView.NO_ID

    override fun getItemViewType(position: Int): Int {
        val item = getItem(position) ?: return 1
        return if (item.name == null) 0 else 1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(getLayoutId(viewType), parent, false)
        return when (viewType) {
            0 -> InfoViewHolder(view)
            else -> FileItemViewHolder(view)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position) ?: return
        when (holder) {
            is FileItemViewHolder -> holder.bind(item)
            is InfoViewHolder -> holder.bind(item)
        }
    }

    /** A header row above a block of files (the block's date, name, folder ...). */
    inner class InfoViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val text: TextView? = view.findViewById(R.id.gallery_header_text)
        val adapter: GalleryListAdapter get() = this@GalleryListAdapter
        val viewModel: GalleryViewModel get() = this@GalleryListAdapter.viewModel
        val activity: GalleNor get() = this@GalleryListAdapter.activity

        fun bind(item: GalleryItem) {
            text?.text = item.path
        }
    }

    /** A file cell: its thumbnail and name; a tap opens it, a long press selects it. */
    inner class FileItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        @JvmField val rootView: View? = view
        private val image: ImageView? = view.findViewById(R.id.item_image)
        private val name: TextView? = view.findViewById(R.id.item_text)
        private val check: ImageView? = view.findViewById(R.id.compact_check_image)
        @JvmField var boundItem: GalleryItem? = null
        @JvmField var itemId: Long = RecyclerView.NO_ID
        @JvmField var lastSelected = false
        /** 0: the cell can't be selected. */
        @JvmField var selectionState = 1
        val adapter: GalleryListAdapter get() = this@GalleryListAdapter

        @JvmField val idProvider = object : ItemDetailsLookup.ItemDetails<Long>() {
            override fun getPosition(): Int = adapterPosition
            override fun getSelectionKey(): Long = itemId
            override fun inSelectionHotspot(e: MotionEvent): Boolean = hasSelection
        }

        init {
            view.setOnClickListener(GalleryItemClickListener(this))
        }

        fun bind(item: GalleryItem) {
            boundItem = item
            itemId = item.id
            name?.text = item.name
            val selected = tracker?.isSelected(item.id) == true
            lastSelected = selected
            itemView.isActivated = selected
            check?.visibility = if (selected) View.VISIBLE else View.GONE
            image?.let { target ->
                item.path?.let { Glide.with(fragment).load(File(it)).centerCrop().into(target) }
            }
        }

        /** Runs the tap once the click is over: a single tap opens the pager, a double tap opens the file. */
        fun postPlaceholderUpdate(doubleTap: Boolean) {
            itemView.post(OpenPagerRunnable(this, !doubleTap))
        }
    }

    private object ItemDiff : DiffUtil.ItemCallback<GalleryItem>() {
        override fun areItemsTheSame(oldItem: GalleryItem, newItem: GalleryItem) = oldItem.id == newItem.id
        override fun areContentsTheSame(oldItem: GalleryItem, newItem: GalleryItem) = oldItem == newItem
    }
}
