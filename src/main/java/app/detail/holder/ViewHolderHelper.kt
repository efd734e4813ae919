package app.detail.holder

import android.app.AlertDialog
import android.graphics.drawable.Drawable
import android.os.CancellationSignal
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.exifinterface.media.ExifInterface
import androidx.lifecycle.LifecycleCoroutineScope
import app.gallery.GalleryActivity
import app.gallery.detail.GalleryDetailAdapter
import app.gallery.detail.SlideShowViewModel
import app.gallery.detail.toggleFavoriteContinuation
import app.gallery.model.GalleryItem
import app.gallery.repository.FileInfoRepository
import app.gallery.repository.GalleryItemRepository
import app.gallery.repository.TagRepository
import app.gallery.util.AppConfig
import app.gallery.util.KeyStore
import app.gallery.util.RateLimiter
import app.gallery.util.SettingsStore
import app.gallery.util.getImageThumbnailAndGrabInfo
import app.glide.ImageViewTarget
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.gallenor.GalleNor
import com.gallenor.R
import com.gallenor.view.AddTagView
import com.gallenor.view.OptionalScrollView
import app.ui.InitializeSingleContinuation
import app.ui.TagFocusChangeListener
import com.google.android.material.snackbar.Snackbar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File

/**
 * The base of every detail page: the item shown, the scroll view that carries the preview on top
 * and the info panel (info and meta lines, action buttons, ad frame) below it, and the thumbnail
 * loading the pages share.
 */
abstract class ViewHolderHelper(
    @JvmField val parentHolder: GalleryDetailAdapter.FileViewHolder,
    view: View,
    @JvmField val activity: GalleNor,
    @JvmField val requestManager: RequestManager?,
    @JvmField val viewModel: SlideShowViewModel,
    @JvmField val lifecycleScope: LifecycleCoroutineScope,
    @JvmField val tagRepository: TagRepository,
    @JvmField val galleryItemRepository: GalleryItemRepository,
    @JvmField val fileInfoRepository: FileInfoRepository
) {
    @JvmField val rootView: View = view
    @JvmField val context: GalleNor = activity
    val appContext get() = activity.applicationContext!!
    @JvmField val uiSettings: SettingsStore = activity.setting
    @JvmField val tracker: KeyStore = KeyStore(activity.application)
    @JvmField val scrollView: OptionalScrollView = view.findViewById(R.id.scroll_view)
    @JvmField val container: FrameLayout = view.findViewById(R.id.container)
    @JvmField val buttonsLayout: LinearLayout = view.findViewById(R.id.buttons_layout)
    private val infoText: TextView = view.findViewById(R.id.txt_info)
    private val metaText: TextView = view.findViewById(R.id.txt_meta)
    private val adFrame: FrameLayout = view.findViewById(R.id.ad_frame)
    /** The item's tags, below the meta lines: adding or removing one stores it at once (mode 0). */
    @JvmField val tagView = AddTagView(activity)
    @JvmField var snackbar: Snackbar? = null

    lateinit var item: GalleryItem

    /** Where runThumbnailLoad puts its image; null leaves the holder without a preview. */
    var requestTarget: ImageViewTarget? = null
    /** Set once the preview image has been loaded; loadImage retries until then. */
    var loaded = false
    /** Set when a preview load is still wanted (a failed load asks again on the next attach). */
    var loadingActive = false
    private var lastRequest: (RequestManager.() -> RequestBuilder<Drawable>)? = null

    /** The jobs of the bound item; cancelled when the page is recycled. */
    var scope: CoroutineScope = newScope()
        private set
    var cancellationSignal = CancellationSignal()
        private set

    var exifInfo: String? = null
    @JvmField var thumbnailFile: File? = null
    /** Receives the text of the page's text prompts (the PDF password). */
    var stringAction: (String?) -> Unit = StringIgnoreAction.INSTANCE

    init {
        rootView.findViewById<View>(R.id.detail_top)?.setOnClickListener(ToolbarClickListener(this))
        // A long press on the page or its info line opens the item's menu (ItemMenuClickListener).
        rootView.findViewById<View>(R.id.detail_top)?.setOnLongClickListener { showItemMenu(); true }
        infoText.setOnLongClickListener { showItemMenu(); true }
        tagView.activity = activity
        tagView.tagRepository = tagRepository
        tagView.newTagEdit.onFocusChangeListener = TagFocusChangeListener(tagView, activity, scrollView)
        (metaText.parent as ViewGroup).let { it.addView(tagView, it.indexOfChild(metaText) + 1) }
    }

    /** The item's menu: its info, add to / take out of the favourites, delete. */
    fun showItemMenu() {
        AlertDialog.Builder(activity).setItems(R.array.detail_item_menu, ItemMenuClickListener(this)).show()
    }

    private fun newScope() = CoroutineScope(lifecycleScope.coroutineContext + SupervisorJob(lifecycleScope.coroutineContext[Job]))

    fun getInfoTextView() = infoText

    open fun bind(item: GalleryItem) {
        this.item = item
        scope.cancel()
        scope = newScope()
        cancellationSignal = CancellationSignal()
        loaded = false
        exifInfo = null
        thumbnailFile = null
        snackbar?.dismiss()
        snackbar = null
        rootView.tag = ContextCompat.getColor(activity, R.color.detail_background)
        setImageRatio()
        infoText.text = getInfoText()
        metaText.text = getMetaText()
        tagView.tagId = viewModel.galleryId
        tagView.tagIds = listOf(item.id)
        tagView.selectedTags.clear()
        scope.launch { InitializeSingleContinuation.initialize(tagView, tagRepository) }
        val position = parentHolder.adapterPosition
        adFrame.visibility = if (bindAd(position, adFrame, ContextCompat.getColor(activity, R.color.detail_text))) View.VISIBLE else View.GONE
    }

    abstract fun getInfoText(): String

    abstract fun getMetaText(): String

    /** Puts a native ad into the info panel; the base has none. */
    open fun bindAd(i: Int, adFrame: FrameLayout, color: Int): Boolean = false

    /** The preview fills the screen; the info panel starts below it. */
    fun setImageRatio() {
        val top = rootView.findViewById<View>(R.id.detail_top) ?: return
        val height = GalleryActivity.screenHeight
        if (height > 0) top.minimumHeight = height
        // The info button and a swipe up scroll to the info panel, sized as PdfLoadListener sizes it.
        if (height > 0) scrollView.configureScrollRange(height, AppConfig.shared.getColumnWidth(activity, activity.isPurchased()), null)
    }

    /** Reads the camera lines of an image once and shows them as the meta text. */
    suspend fun updateExifMeta() {
        val path = item.path ?: return
        val text = withContext(Dispatchers.IO) {
            runCatching {
                val exif = ExifInterface(path)
                listOfNotNull(
                    listOfNotNull(exif.getAttribute(ExifInterface.TAG_MAKE), exif.getAttribute(ExifInterface.TAG_MODEL))
                        .joinToString(" ").takeIf { it.isNotBlank() },
                    exif.getAttribute(ExifInterface.TAG_DATETIME_ORIGINAL),
                    exif.getAttribute(ExifInterface.TAG_F_NUMBER)?.let { "f/$it" },
                    exif.getAttribute(ExifInterface.TAG_ISO_SPEED_RATINGS)?.let { "ISO $it" }
                ).joinToString("\n")
            }.getOrDefault("")
        }
        exifInfo = text
        metaText.text = getMetaText()
    }

    fun launchThumbnailLoad(block: suspend CoroutineScope.() -> Unit): Job = scope.launch {
        loadingActive = true
        block()
    }

    /** Loads the cached thumbnail of the item (made on first use) as the preview. */
    suspend fun setImageThumbnail(item: GalleryItem) {
        val file = getImageThumbnailAndGrabInfo(activity, item, fileInfoRepository, cancellationSignal).first
        if (file != null) runThumbnailLoad(FileImageLoader(file))
    }

    fun runThumbnailLoad(request: RequestManager.() -> RequestBuilder<Drawable>) {
        lastRequest = request
        loaded = false
        startRequest(request)
    }

    private fun startRequest(request: RequestManager.() -> RequestBuilder<Drawable>) {
        val manager = requestManager ?: return
        val target = requestTarget ?: return
        loadingActive = false
        rootView.post {
            manager.request()
                .listener(object : RequestListener<Drawable> {
                    override fun onLoadFailed(e: GlideException?, model: Any?, t: Target<Drawable>?, isFirstResource: Boolean): Boolean {
                        loadingActive = true
                        return false
                    }

                    override fun onResourceReady(resource: Drawable?, model: Any?, t: Target<Drawable>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
                        loaded = true
                        return false
                    }
                })
                .into(target)
        }
    }

    /** Loads the preview again when an earlier load is still wanted. */
    open fun loadImage(index: Int) {
        val request = lastRequest ?: return
        if (loaded || !loadingActive) return
        startRequest(request)
    }

    /** Runs action after delayMs in scope unless job (when given) is cancelled first. */
    fun waitAndDo(scope: CoroutineScope, delayMs: Long, job: Job?, action: () -> Unit): Job = scope.launch {
        delay(delayMs)
        if (job?.isActive != false) action()
    }

    /** Shows the page's action buttons in the info panel; a button whose index is a view id gets that id. */
    fun bindButtons(buttons: List<DetailButton>) {
        buttonsLayout.removeAllViews()
        val inflater = LayoutInflater.from(buttonsLayout.context)
        buttons.forEach { button ->
            val animated = button.iconType != 0
            val buttonView = inflater.inflate(
                if (animated) R.layout.item_detail_button_anim else R.layout.item_detail_button, buttonsLayout, false
            ) as ViewGroup
            if (button.index != 0) buttonView.id = button.index
            val title: TextView = buttonView.findViewById(if (animated) R.id.zoom_label else R.id.button_label)
            title.setText(button.label)
            val icon: ImageView = buttonView.findViewById(if (animated) R.id.zoom_icon else R.id.button_icon)
            if (icon is LottieAnimationView) {
                icon.setAnimation(button.icon)
                // iconType 1 shows the animation's end state, 2 its start
                icon.progress = if (button.iconType == 1) 1f else 0f
            } else {
                icon.setImageResource(button.icon)
            }
            buttonView.setOnClickListener(DetailButtonClickListener(button, title, icon))
            buttonsLayout.addView(buttonView)
        }
    }

    /** A page that failed to open asks again: the base only shows the info panel again. */
    open fun updateState(loaded: Boolean, askAgain: Boolean) {
        viewModel.setInfoVisible(!loaded)
    }

    /** Stops the page's work; full also releases its preview. */
    open fun recycle(full: Boolean) {
        scope.cancel()
        snackbar?.dismiss()
        if (full) {
            cancellationSignal.cancel()
            requestTarget?.let { requestManager?.clear(it) }
            lastRequest = null
            loaded = false
        }
    }

    companion object {
        @JvmField
        val defaultSettings = RateLimiter()

        /** Adds the page's item to the favourites (true) or takes it out (false), as the toolbar's tag button does. */
        @JvmStatic
        fun setItemSelected(holder: ViewHolderHelper, selected: Boolean) {
            val info = holder.item.exif ?: return
            info.favorite = selected
            if (!selected) holder.viewModel.isFavoriteRemovedAnyItem = true
            holder.lifecycleScope.launch { toggleFavoriteContinuation(info, holder.fileInfoRepository) }
            holder.parentHolder.galleryFragment.applySection(holder.viewModel.panelStateLive.value)
        }

        @JvmStatic
        fun setStringAction(holder: ViewHolderHelper, action: (String?) -> Unit) {
            holder.stringAction = action
        }

    }
}
