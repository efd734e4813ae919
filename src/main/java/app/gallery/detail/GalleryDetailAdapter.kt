/*
 * Backs the detail pager with one page per gallery item from a paged list, leaving out items
 * marked favorite or whose id is in the view model's selectedIds. Each page gets a view type from
 * the item's kind, a layout for that type, and a matching detail holder built by FileViewHolder.
 * Attach and detach callbacks keep a current and previous holder, so the fragment can apply the
 * panel state to the visible page and only that page runs its GIF. On attach, the current holder
 * is set before applySection and loadImage run.
 */
package app.gallery.detail

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Animatable
import android.net.Uri
import android.print.PrintJob
import android.print.PrintManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.paging.PagedListAdapter
import androidx.print.PrintHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.detail.holder.ImageHolder
import app.detail.holder.MediaHolder
import app.detail.holder.SubScaleHolder
import app.detail.holder.UnknownHolder
import app.detail.holder.PdfHolder
import app.gallery.model.GalleryItem
import app.gallery.repository.FileInfoRepository
import app.gallery.repository.GalleryItemRepository
import app.gallery.repository.MediaStoreRepository
import app.gallery.repository.TagRepository
import app.gallery.util.AnalyticsTracker
import app.gallery.util.KeyStore
import com.gallenor.util.PdfBitmapPrintAdapter
import app.gallery.util.PdfPrintAdapter2
import app.gallery.util.PrefsStore
import app.util.animateScrollToPage
import app.util.distinctComparator
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.gallenor.GalleNor
import com.gallenor.R
import com.gallenor.view.OptionalScrollView
import app.gallery.util.FileActions
import app.gallery.util.DeleteClickListener
import android.app.AlertDialog
import com.google.android.material.snackbar.Snackbar
import unnamed.ScrollToTopRunnable

/**
 * Items count as the same when their ids match.
 */
class GalleryDetailAdapter(
    @JvmField val fragment: GalleryDetailFragment,
    private val storage: PrefsStore,
    private val encryptedStorage: KeyStore,
    val viewModel: SlideShowViewModel,
    private val mediaStoreRepository: MediaStoreRepository,
    private val fileInfoRepository: FileInfoRepository,
    private val tagRepository: TagRepository,
    private val galleryItemRepository: GalleryItemRepository,
) : PagedListAdapter<GalleryItem, GalleryDetailAdapter.FileViewHolder>(
    distinctComparator { oldItem: GalleryItem, newItem: GalleryItem -> oldItem.id == newItem.id }
) {
    private val thumbnailLoader = AnalyticsTracker(fragment.requireContext().applicationContext)
    // Glide requests made through this manager follow the fragment's lifecycle.
    private val glideManager: RequestManager = Glide.with(fragment)
    // The cast throws ClassCastException while the adapter is being built if the host activity is
    // of another type.
    private val activity = fragment.requireActivity() as GalleNor
    // currentHolder is the page attached last; previousHolder is the one before it and is used as
    // the fallback when the current page detaches.
    @JvmField var currentHolder: FileViewHolder? = null
    private var previousHolder: FileViewHolder? = null

    init {
        // Stable ids come from getItemId, so RecyclerView matches holders to items by id rather
        // than by position.
        setHasStableIds(true)
    }

    override fun getItemCount(): Int {
        // This filter must stay the same as the one in getItemAt, or get(position) can run past
        // the filtered list. For example, 5 items with one favorite and one selected id give a
        // count of 3.
        val list = currentList;
        if (list.isNullOrEmpty()) {
            return 0;
        } else
            return list.count{!(it.isFavorite || isExcluded(it))}
    }

    override fun getItemId(position: Int): Long {
        // A position with no item gets id 0.
        return getItemAt(position)?.id ?: 0L
    }

    override fun getItemViewType(position: Int): Int {
        var detailType = ViewMode.UNKNOWN
        val item = getItemAt(position)
        item?.run {
            // While pdfVisible is true, SUB_SCALE is never chosen.
            val isSlideShow = viewModel.pdfVisible.value == true
            // Hidden items keep UNKNOWN.
            if (!this.isHidden) {
                // Checks run in order: PDF, then video or audio, then sub-scale, then image. A
                // JPEG whose width or height fails isSizeValid gets SUB_SCALE while instanceCount
                // is 2 or less, and IMAGE once it reaches 3. A case-insensitive path ending such
                // as ".PNG" qualifies even without a matching MIME type.
                detailType =
                    if (isPdf()) ViewMode.PDF
                    else if (isVideo() || isAudio()) ViewMode.MEDIA
                    // large JPEG/PNG images use the sub-sampling view while few of those are active
                    else if (!isSlideShow && isImage() && SubScaleHolder.instanceCount <= 2
                        && (!isSizeValid(width) || !isSizeValid(height))
                        && (mimeType == "image/jpeg" || mimeType == "image/pjpeg" || mimeType == "image/png"
                            || (path != null && (path.endsWith(".jpg", ignoreCase = true)
                                || path.endsWith(".jpeg", ignoreCase = true)
                                || path.endsWith(".png", ignoreCase = true))))
                    ) ViewMode.SUB_SCALE
                    else if (isImage() || isApk() || MediaStoreRepository.getCachedCover(path) != null) ViewMode.IMAGE
                    else ViewMode.UNKNOWN
            }
        }
        // onCreateViewHolder maps this code back to a ViewMode.
        return detailType.code
    }

    override fun onBindViewHolder(holder: FileViewHolder, position: Int) {
        // With no item at the position, the holder keeps whatever it was bound to before.
        getItemAt(position)?.apply {
            holder.run {
                item = this@apply
                detailView.bind(this@apply)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FileViewHolder {
        // A code that matches no ViewMode falls back to UNKNOWN.
        val detailType: ViewMode = ViewMode.values().find { it.code == viewType } ?: ViewMode.UNKNOWN
        val inflater = LayoutInflater.from(parent.context)
        // attachToRoot is false because RecyclerView adds the view itself; parent only supplies
        // layout params.
        val detailView: View =
            inflater.inflate(
                when (detailType) {
                    ViewMode.SUB_SCALE -> R.layout.activity_gallerydetail_item_subscale
                    ViewMode.IMAGE -> R.layout.activity_gallerydetail_item_image
                    ViewMode.MEDIA -> R.layout.activity_gallerydetail_item_media
                    ViewMode.PDF -> R.layout.activity_gallerydetail_item_pdf
                    ViewMode.UNKNOWN -> R.layout.activity_gallerydetail_item_unknown
                },
                parent,
                false
            )
        return FileViewHolder(detailView, detailType)
    }

    // Both tracked pages are recycled with true, and the activity's forced-scroll callback is
    // cleared along with the pager.
    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        currentHolder?.detailView?.recycle(true)
        previousHolder?.detailView?.recycle(true)
        activity.forcedScrollCallback=null
    }

    override fun onViewAttachedToWindow(holder: FileViewHolder) {
        val vh = holder

        // The INFO panel scrolls the page to its info section. The PDF panel on a PDF item calls
        // requestScrollToPdf(false). Every other case scrolls straight to 0,0.
        if (viewModel.panelStateLive.value == SlideShowViewModel.PanelState.INFO) {
            vh.detailView.scrollView.postScrollToTop()
        } else {
            val item = vh.item
            if (viewModel.panelStateLive.value == SlideShowViewModel.PanelState.PDF && item?.isPdf() == true) {
                vh.detailView.scrollView.requestScrollToPdf(false)
            } else {
                vh.detailView.scrollView.postScrollToTop(false)
            }
        }

        // The old current page stops animating before the holders shift. applySection reads the
        // new currentHolder, so it must come after the shift.
        currentHolder?.setAnimating(false)
        previousHolder = currentHolder
        currentHolder = vh
        fragment.applySection(viewModel.panelStateLive.value)
        vh.detailView.loadImage(0)
    }

    override fun onViewDetachedFromWindow(holder: FileViewHolder) {
        val vh = holder
        // Only detaching the current page promotes previous. previous is cleared either way: with
        // A current and B previous, detaching A makes B current and resumes B's animation, and
        // previous becomes null.
        if (vh == currentHolder)
            currentHolder = previousHolder
        previousHolder = null
        fragment.applySection(viewModel.panelStateLive.value)
        currentHolder?.setAnimating(true)
        // Detaching passes false, while onViewRecycled and onDetachedFromRecyclerView pass true.
        vh.detailView.recycle(false)
    }

    override fun onViewRecycled(holder: FileViewHolder) {
        holder.detailView.recycle(true)
    }

    // Null when no page is current or its scroll view isn't shown.
    val visibleScrollView: OptionalScrollView? get() {
        return currentHolder?.run{
            detailView.scrollView.takeIf { it.isShown }
        }
    }

    fun getItemAt(position: Int): GalleryItem? {
        // The list is filtered again on each call. If currentList is null, the result is null.
        return currentList?.filter{!(it.isFavorite || isExcluded(it))}?.get(position)
    }

    val hasPdfDetail: Boolean get() {
        // True only when the current page's detail object is a PdfHolder.
        return (currentHolder?.detailView) is PdfHolder
    }

    // False when selectedIds is null; otherwise the ids are scanned one by one.
    fun isExcluded(item: GalleryItem) = viewModel.selectedIds?.any { item.id == it }==true

    @SuppressLint("ClickableViewAccessibility")
    inner class FileViewHolder(private val view: View, detailType: ViewMode) : RecyclerView.ViewHolder(view) {
        var item: GalleryItem? = null
        /**
         * Every kind gets this holder, the view, the activity, the view model and the fragment's
         * lifecycleScope. MEDIA also gets storage, PDF gets encryptedStorage, and UNKNOWN is built
         * without the Glide manager.
         */
        @JvmField val detailView = fragment.lifecycleScope.let {
            when (detailType) {
                ViewMode.SUB_SCALE -> SubScaleHolder(
                    this@FileViewHolder,
                    view,
                    activity,
                    glideManager,
                    viewModel,
                    it,
                    tagRepository,
                    galleryItemRepository,
                    fileInfoRepository
                )

                ViewMode.IMAGE -> ImageHolder(
                    this@FileViewHolder,
                    view,
                    activity,
                    glideManager,
                    viewModel,
                    it,
                    mediaStoreRepository,
                    tagRepository,
                    galleryItemRepository,
                    fileInfoRepository
                )

                ViewMode.MEDIA   -> MediaHolder(
                    this@FileViewHolder,
                    view,
                    activity,
                    glideManager,
                    viewModel,
                    it,
                    mediaStoreRepository,
                    tagRepository,
                    galleryItemRepository,
                    fileInfoRepository,
                    storage
                )

                ViewMode.PDF     -> PdfHolder(
                    this@FileViewHolder,
                    view,
                    activity,
                    glideManager,
                    viewModel,
                    it,
                    encryptedStorage,
                    tagRepository,
                    galleryItemRepository,
                    fileInfoRepository
                )

                ViewMode.UNKNOWN -> UnknownHolder(
                    this@FileViewHolder,
                    view,
                    activity,
                    viewModel,
                    it,
                    mediaStoreRepository,
                    tagRepository,
                    galleryItemRepository,
                    fileInfoRepository
                )
            }
        }

        /**
         * Gives the detail holders a way back to this adapter and its fragment.
         */
        @JvmField val adapter = this@GalleryDetailAdapter
        val galleryFragment get() = fragment

        /** Shows that the item can't be played here, with a way to open it in another app. */
        fun showSnackbar() {
            // Does nothing when no item is bound.
            val item = item ?: return
            Snackbar.make(view, R.string.cannot_play, Snackbar.LENGTH_LONG)
                .setAction(R.string.open_file) { FileActions.openOrShare(activity, listOf(item), false, true) }
                .show()
        }

        /** Shows the info panel of the page's item. */
        fun showInfo(item: GalleryItem) {
            viewModel.setInfoVisible(true)
            detailView.scrollView.scrollToPosition(true)
        }

        /**
         * Asks before deleting items; DeleteClickListener counts down on a snackbar at anchor, deletes
         * them with what the app keeps about them, and hands the deleted files to onFinished.
         */
        fun removeItem(
            items: List<GalleryItem>,
            galleryRepo: GalleryItemRepository,
            fileRepo: FileInfoRepository,
            tagRepo: TagRepository,
            anchor: View,
            onFinished: (List<GalleryItem>) -> Unit
        ) {
            // Cancel only closes the dialog; deleting starts only from the positive button's
            // listener.
            AlertDialog.Builder(activity)
                .setTitle(R.string.delete)
                .setMessage(R.string.delete_file_confirm)
                .setPositiveButton(R.string.delete, DeleteClickListener(fragment, items, galleryRepo, fileRepo, tagRepo, anchor, onFinished))
                .setNegativeButton(R.string.cancel, null)
                .show()
        }

        /** The item's page kind may have changed (a hidden item shows as unknown): binds it again. */
        fun setDetailVisibility() {
            scheduleScroll()
        }

        /**
         * Acts only on an ImageHolder whose isGif is set and whose drawable is Animatable; every
         * other page is left alone.
         */
        fun setAnimating(active: Boolean) {
            (detailView as? ImageHolder)?.run {
                if (isGif){
                    val animatable: Animatable? = imageView.drawable as? Animatable
                    if (animatable != null) {
                        if (active)
                            animatable.start()
                        else
                            animatable.stop()
                    }
                }
            }
        }

        fun advancePage(){
            // requireView throws if the fragment has no view. The pager animates to the next index
            // over 1000 ms.
            val pager = fragment.requireView().findViewById<ViewPager2>(R.id.viewPager)
            pager.animateScrollToPage(pager.currentItem+1, 1000L, callback = BlankAction.INSTANCE)
        }

        fun scheduleScroll(shouldRefreshGrid: Boolean = false): Boolean {
            // The work runs later on the view's queue, and post's result is returned.
            // adapterPosition is read when the runnable runs, not when it is posted.
            return view.post {
                notifyItemChanged(this.adapterPosition)
                if (shouldRefreshGrid) {
                    fragment.notifyPositionChanged(this.adapterPosition, true)
                }
            }
        }

        @Suppress("NAME_SHADOWING")
        fun print(password: String? = encryptedStorage.lookupEntry(item!!.id).first): PrintJob? {
            // Returns null without printing when the fragment has no activity.
            val activity = fragment.activity ?: return null
            val printManager = activity.getSystemService(Context.PRINT_SERVICE) as PrintManager
            val printName = activity.getString(R.string.app_name) + " - " + item!!.name
            return printManager.print(
                printName,
                when {
                    password == null -> {
                        PdfPrintAdapter2(activity as GalleNor, item!!.getUriForType(null), item!!.name)
                    }
                    else -> {
                        PdfBitmapPrintAdapter(activity as GalleNor, item!!.getUriForType(null), item!!.name, password)
                    }
                },
                null
            )
        }

        fun printDocument(name: String, imageUri: Uri) {
            // SCALE_MODE_FIT scales the whole image to fit within the page.
            val printHelper = PrintHelper(fragment.requireContext()).apply {
                setScaleMode(PrintHelper.SCALE_MODE_FIT)
            }
            // default color mode and landscape media size
            printHelper.printBitmap(name, imageUri)
        }

    }
}

/**
 * Posts the page's scroll back to its start: to the info panel (ScrollToTopRunnable kind 0, through
 * scrollToPosition), or with toInfo false straight to 0,0 (kind 1).
 */
fun OptionalScrollView.postScrollToTop(toInfo: Boolean = true) = post(ScrollToTopRunnable(if (toInfo) 0 else 1, this))
