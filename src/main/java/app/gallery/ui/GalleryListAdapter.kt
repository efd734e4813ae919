package app.gallery.ui

import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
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
import app.gallery.util.getPdfThumbnail
import app.media.filetype.SortOrder
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.RequestManager
import com.gallenor.GalleNor
import com.gallenor.R
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.io.File

/**
 * The grid of a gallery's media: a paged list of [GalleryItem]s, with block headers (view type 0)
 * and file cells (view type 1), both in a [FileItemViewHolder]; 3 and 4 are the ad and info cells
 * of [NativeAdAdapter], the grid's adapter.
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
    private var resumeJob: Job? = null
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
     * after a few of them and resumes 300 ms after the last one ([ViewHolderRegistration]).
     */
    fun onScroll(idle: Boolean, velocity: Int) {
        if (!idle && velocity != 0 && ++rapidScrollCount > 3) setRequestsPaused(true)
        resumeJob?.cancel()
        resumeJob = fragment.lifecycleScope.launch { with(ViewHolderRegistration(this@GalleryListAdapter)) { registerViewHolder() } }
    }

    override fun getItemId(position: Int): Long = getItem(position)?.id ?: RecyclerView.NO_ID

    override fun getItemViewType(position: Int): Int {
        val item = getItem(position) ?: return 1
        return if (item.name == null) 0 else 1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        FileItemViewHolder(LayoutInflater.from(parent.context).inflate(getLayoutId(viewType), parent, false))

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position) ?: return
        when (holder) {
            is FileItemViewHolder -> holder.bind(item)
            is InfoViewHolder -> holder.bind(item)
        }
    }

    /** The holders as the subclass creates them, one argument each. */
    fun FileItemViewHolder(view: View) = FileItemViewHolder(this, view)
    fun InfoViewHolder(view: View) = InfoViewHolder(this, view)

    /** An info cell (view type 4) between the files. */
    class InfoViewHolder(@JvmField val `this$0`: GalleryListAdapter, view: View) : RecyclerView.ViewHolder(view) {
        private val text: TextView? = view.findViewById(R.id.gallery_header_text)
        val adapter: GalleryListAdapter get() = `this$0`

        fun bind(item: GalleryItem) {
            text?.text = item.path
        }
    }

    /**
     * A cell of the grid: a block header (the block's label, not selectable) or a file (its
     * thumbnail and name; a tap opens it, a long press selects it). Its tag, "position|block label"
     * ("-position|label" for a header), is what the sticky header and the pinch anchor read.
     */
    class FileItemViewHolder(@JvmField val `this$0`: GalleryListAdapter, view: View) : RecyclerView.ViewHolder(view) {
        @JvmField val rootView: View? = view
        private val image: ImageView? = view.findViewById(R.id.item_image)
        private val name: TextView? = view.findViewById(R.id.item_text) ?: view.findViewById(R.id.gallery_header_text)
        private val check: ImageView? = view.findViewById(R.id.compact_check_image)
        @JvmField var boundItem: GalleryItem? = null
        @JvmField var itemId: Long = RecyclerView.NO_ID
        @JvmField var lastSelected = false
        /** 0: the cell can't be selected. */
        @JvmField var selectionState = 1
        val adapter: GalleryListAdapter get() = `this$0`

        @JvmField val idProvider = object : ItemDetailsLookup.ItemDetails<Long>() {
            override fun getPosition(): Int = adapterPosition
            override fun getSelectionKey(): Long = itemId
            override fun inSelectionHotspot(e: MotionEvent): Boolean = adapter.hasSelection
        }

        init {
            view.setOnClickListener(GalleryItemClickListener(this))
        }

        fun bind(item: GalleryItem) {
            boundItem = item
            itemId = item.id
            if (item.name == null) {
                selectionState = 0
                itemView.tag = "-$adapterPosition|${item.path}"
                name?.text = item.path
                return
            }
            selectionState = 1
            itemView.tag = item.description?.let { "$adapterPosition|$it" }
            name?.text = item.name
            val selected = adapter.tracker?.isSelected(item.id) == true
            lastSelected = selected
            itemView.isActivated = selected
            check?.visibility = if (selected) View.VISIBLE else View.GONE
            // A PDF's thumbnail is its first page, drawn to a file; other files load as they are.
            if (item.isPdf()) {
                adapter.fragment.lifecycleScope.launch {
                    getPdfThumbnail(adapter.activity, adapter.encryptedStorage, item, adapter.fileInfoRepository,
                        false, null, true, FileResultHandler(this@FileItemViewHolder, item))
                }
            } else item.path?.let { loadImageInto(it, item, request = { load(File(it)) }) }
        }

        /** No thumbnail: the cell shows the file's kind instead of an image. */
        fun bindDetails(item: GalleryItem, noImage: Boolean, animate: Boolean = false) {
            if (noImage) image?.let { Glide.with(adapter.fragment).clear(it); it.setImageDrawable(null) }
            name?.text = item.getDisplayText(true, false)
        }

        /** Loads the image [request] makes for [item] (keyed by [source]) into the cell. */
        fun loadImageInto(
            source: Any?, item: GalleryItem, placeholder: Drawable? = null, crossFade: Boolean = false,
            request: RequestManager.() -> RequestBuilder<Drawable>
        ) {
            val target = image ?: return
            if (boundItem?.id != item.id) return
            Glide.with(adapter.fragment).request().placeholder(placeholder).centerCrop().listener(object : RequestListener<Drawable> {
                override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean) = false

                // A loaded thumbnail stores the file's colour and alpha; its ratio is the cell's (cropped), so it stays.
                override fun onResourceReady(
                    resource: Drawable?, model: Any?, target: Target<Drawable>?, dataSource: DataSource?, isFirstResource: Boolean
                ): Boolean {
                    val info = item.exif
                    if (info != null && resource is BitmapDrawable) {
                        adapter.fragment.lifecycleScope.launch { itemAlphaCoroutine(adapter, info, resource, false, true) }
                    }
                    return false
                }
            }).into(target)
        }

        /** Runs the tap once the click is over: a single tap opens the pager, a double tap opens the file. */
        fun postPlaceholderUpdate(doubleTap: Boolean) {
            itemView.post(OpenPagerRunnable(this, !doubleTap))
        }

        companion object {
            @JvmStatic fun `bindDetails$default`(holder: FileItemViewHolder, item: GalleryItem, noImage: Boolean, animate: Boolean, mask: Int) =
                holder.bindDetails(item, noImage, if (mask and 4 != 0) false else animate)

            @JvmStatic fun `loadImageInto$default`(
                holder: FileItemViewHolder, source: Any?, item: GalleryItem, placeholder: Drawable?, crossFade: Boolean,
                request: RequestManager.() -> RequestBuilder<Drawable>, mask: Int
            ) = holder.loadImageInto(source, item, if (mask and 4 != 0) null else placeholder, if (mask and 8 != 0) false else crossFade, request)
        }
    }

    private object ItemDiff : DiffUtil.ItemCallback<GalleryItem>() {
        override fun areItemsTheSame(oldItem: GalleryItem, newItem: GalleryItem) = oldItem.id == newItem.id
        // GalleryItem.equals compares ids only; a renamed or rewritten file must be bound again.
        override fun areContentsTheSame(oldItem: GalleryItem, newItem: GalleryItem) = oldItem.name == newItem.name &&
            oldItem.path == newItem.path && oldItem.dateModified == newItem.dateModified && oldItem.size == newItem.size
    }
}
