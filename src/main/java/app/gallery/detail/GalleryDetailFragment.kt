/*
 * Shows gallery items full screen in a ViewPager2 inside a dialog, with top and bottom controls
 * that act on the current page through GalleryDetailAdapter and SlideShowViewModel. The
 * constructor arguments seed the view model in onViewCreated, and the pager's page-change callback
 * keeps the view model's defaultPosition in step with the visible page. onResume registers that
 * callback and starts a job that closes the dialog once the target fragment is gone; onPause
 * cancels the job, unregisters the callback and releases the media holders. Positions, removals
 * and dismissal are reported back to the target fragment through onActivityResult with
 * targetRequestCode.
 */
package app.gallery.detail

import unnamed.FragmentVisibilityLambda
import android.animation.ValueAnimator
import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.animation.doOnEnd
import androidx.core.animation.doOnStart
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.paging.PagedList
import androidx.viewpager2.widget.ViewPager2
import app.media.filetype.FilterType
import app.media.filetype.ActionRequest
import app.gallery.model.GalleryItem
import app.gallery.repository.FileInfoRepository
import app.gallery.repository.GalleryItemRepository
import app.gallery.repository.MediaStoreRepository
import app.gallery.repository.TagRepository
import app.detail.holder.MediaHolder
import app.detail.holder.NativeAdHolder
import app.detail.holder.PageJumpDialogListener
import app.detail.holder.PdfHolder
import app.gallery.ui.GalleryFragment
import app.gallery.util.AnalyticsTracker
import app.gallery.util.CircularBalloonFactory
import app.util.setVisible
import app.util.postDelayedAction
import app.util.observeFragment
import androidx.core.view.isVisible
import com.skydoves.balloon.Balloon
import lib.tooltip.delegate.HexEncoder
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import app.gallery.util.FileActions
import app.gallery.util.IgnoreManager
import app.gallery.util.KeyStore
import app.gallery.util.PrefsStore
import app.gallery.util.SettingsStore
import com.gallenor.GalleNor
import com.gallenor.GalleNorApplication
import com.gallenor.R
import javax.inject.Inject
import kotlinx.coroutines.launch
import java.util.HashMap

/**
 * The full-screen dialog that pages through the gallery items in a view pager.
 */
class GalleryDetailFragment(
    private val galleryId: Long? = null,
    private val allItems: PagedList<GalleryItem>? = null,
    private val initialItemId: Long? = null,
    private val removedItemIds: List<Long>? = null
) : DialogFragment() {

    /**
     * The cast happens on first access and requires the host activity to be a GalleNor; a
     * different host throws here.
     */
    val galleryActivity: GalleNor by lazy { activity as GalleNor }
    /**
     * The cast happens on first access and requires the target fragment to be a GalleryFragment.
     */
    private val galleryFragment: GalleryFragment by lazy { targetFragment as GalleryFragment }
    val tipBalloon: Balloon? by HexEncoder(this, this, CircularBalloonFactory::class)

    /**
     * The injected fields are filled by the injection call in onAttach, so they can only be used
     * from onAttach onward.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    @Inject
    lateinit var fileInfoRepository: FileInfoRepository
    @Inject
    lateinit var analytics: AnalyticsTracker
    @Inject
    lateinit var ignoreFiles: IgnoreManager
    @Inject
    lateinit var tagRepository: TagRepository
    @Inject
    lateinit var galleryItemRepository: GalleryItemRepository
    @Inject
    lateinit var mediaStoreRepository: MediaStoreRepository
    @Inject
    lateinit var storage: PrefsStore
    @Inject
    lateinit var settings: SettingsStore
    @Inject
    lateinit var encryptedStorage: KeyStore

    /**
     * Assigned in onViewCreated and read by onDismiss, the click listeners and the observers.
     */
    lateinit var viewModel: SlideShowViewModel
    lateinit var galleryDetailAdapter: GalleryDetailAdapter
    /**
     * Created in onViewCreated only after the check that items exist, so onPause and onResume test
     * isInitialized before using it.
     */
    private lateinit var viewPager2PageChangeCallback: ViewPager2.OnPageChangeCallback
    /** The running slideshow (FragmentVisibilityLambda starts and stops it). */
    @JvmField var coroutineJob: Job? = null
    /** The items the pager was opened with; a slideshow starts only once they are there. */
    @JvmField var galleryItems: PagedList<GalleryItem>? = null
    /** When the slideshow last ran with the user there (0: timed out). */
    @JvmField var lastUpdateTime = 0L
    /**
     * Goes through findCachedView, so reading it while the view is missing fails the non-null
     * cast.
     */
    val viewPager get() = findCachedView(R.id.viewPager) as ViewPager2
    val requestCode get() = targetRequestCode
    var lastScrollTime = 0L
    private var targetWatchJob: Job? = null // Checks for the gallery screen while resumed.
    private var demoScrollPlayed = false // Set once the scroll demo has been shown in this dialog.

    /**
     * Created on first lookup and cleared in onDestroyView, so a recreated view hierarchy never
     * gets views from the old one.
     */
    private var viewCache: HashMap<Int, View>? = null // A cache of view references.

    /**
     * @return the view with the given id, looked up once and then cached.
     */
    fun findCachedView(id: Int): View? {
        if (viewCache == null)
            viewCache = HashMap()
        var v: View? = viewCache!![id]
        if (v == null) {
            // When the fragment has no view or the id is not found, null is returned and nothing
            // is cached, so a later call looks the view up again.
            v = view?.findViewById(id) ?: return null
            viewCache!![id] = v
        }
        return v
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Routing the back key through imgBack's listener means a scrolled detail view is first
        // scrolled back to the top, and the dialog is dismissed only when that listener does not
        // handle the press.
        return object : Dialog(requireContext(), R.style.FullScreenDialog) {
            override fun onBackPressed() {
                // The back key behaves like the back button of the controls.
                findViewById<ImageView>(R.id.imgBack).performClick()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle only takes effect when it is called before the dialog is created, which is why
        // it runs in onCreate.
        setStyle(STYLE_NO_TITLE, R.style.FullScreenDialog)
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
    }

    // Inflates the view from R.layout.fragment_gallery_detail.
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_gallery_detail, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The open animation is set here; onPause swaps in the close style so a dismissal after a
        // pause plays that one instead.
        dialog?.window?.attributes?.windowAnimations = R.style.FullScreenDialogOpen
    }

    override fun onAttach(context: Context) {
        // Injection must come before onViewCreated, which reads viewModelFactory and the
        // repositories.
        super.onAttach(context)
        (activity?.application as GalleNorApplication).getAppComponent().inject(this)
    }

    override fun onDestroy() {
        // Holding the shared instances lock, every registered holder is released before the
        // collection is emptied, so no holder stays listed once this fragment is destroyed.
        synchronized(MediaHolder.instances) {
            MediaHolder.releaseAll()
            MediaHolder.instances.clear()
        }
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After onDestroyView the cached views belong to a destroyed hierarchy, so they are
        // dropped.
        viewCache?.clear()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

        // When closing the fullscreen view, notify the other screen so it gets refreshed.
        targetFragment?.onActivityResult(
            targetRequestCode, Activity.RESULT_OK,
            Intent().apply {
                putExtra("dismissed", true)
                // The view model sets isFavoriteRemovedAnyItem in the favorite click handler
                // whenever an item ends up unfavorited during this dialog.
                putExtra("favorite_removed", viewModel.isFavoriteRemovedAnyItem)
            }
        )
    }

    /**
     * The screen may turn off again, players are released, and the close animation is prepared
     * before the watch job and page callback are stopped.
     */
    override fun onPause() {
        super.onPause()
        setKeepScreenOn(false)
        MediaHolder.releaseAll()
        dialog?.window?.attributes?.windowAnimations = R.style.FullScreenDialogClose
        targetWatchJob?.cancel()
        if (!::viewPager2PageChangeCallback.isInitialized) return
        (findCachedView(R.id.viewPager) as ViewPager2).unregisterOnPageChangeCallback(viewPager2PageChangeCallback)
    }

    override fun onResume() {
        super.onResume()
        // If onViewCreated dismissed early, nothing was set up and there is nothing to resume.
        if (!::viewPager2PageChangeCallback.isInitialized) return
        // onPause released all holders, so the holder for the page now shown is activated again.
        MediaHolder.activate((findCachedView(R.id.viewPager) as ViewPager2).currentItem)
        (findCachedView(R.id.viewPager) as ViewPager2).registerOnPageChangeCallback(viewPager2PageChangeCallback)
        // The controls are restored instantly (duration 0) to match the view model. A null
        // visibility value counts as visible.
        animateControls(viewModel.isMainViewStateVisible.value != false, animated = false)
        // Close this dialog if the gallery screen behind it is gone.
        targetWatchJob = lifecycleScope.launch {
            // The check runs every 300 ms. onPause cancels the job, so it only polls while the
            // dialog is resumed.
            while (isActive) {
                delay(300L)
                val target = targetFragment
                if (target == null || !target.isAdded) dismiss()
            }
        }
    }

    /**
     * Called by the slideshow observer, updatePlaying, updateAutoPlay and onPause; it does nothing
     * while the dialog has no window.
     */
    fun setKeepScreenOn(keep: Boolean) {
        dialog?.window?.apply {
            if (keep)
                addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            else
                clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view model is scoped to this fragment, so its state outlives a recreation. A
        // fragment recreated without constructor arguments keeps the previous galleryId, items and
        // position.
        val model = ViewModelProvider(this, viewModelFactory)[SlideShowViewModel::class.java]
        NativeAdHolder.counter = 0
        // All four arguments must be present; otherwise the view model keeps its earlier values.
        if (galleryId != null && allItems != null && initialItemId != null && removedItemIds != null) {
            model.galleryId = galleryId
            model.allItems = allItems
            // The index is taken among the items that are neither favorites nor removed. Example:
            // ids [1, 2 (favorite), 3, 4], removed [3], initial id 4 gives filtered items [1, 4]
            // and index 1. The index is -1 when the list is empty or the id is absent.
            val items = allItems.filter { !it.isFavorite && !removedItemIds.contains(it.id) }
            val index = if (items.isEmpty()) -1 else items.indexOfFirst { it.id == initialItemId }
            model.defaultPosition = index
            model.removedIds = removedItemIds
        }
        viewModel = model
        galleryItems = viewModel.allItems

        // Without items the dialog closes before the page callback or adapter exist.
        if (viewModel.allItems == null) {
            dismiss()
            return
        }

        viewPager2PageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Any move away from the stored position records the horizontal swipe as known
                // without marking the demo as played in this dialog. The new position then becomes
                // the default, its media holder is activated and the grid is told.
                if (position != viewModel.defaultPosition) {
                    saveDemoState(true, false)
                }
                viewModel.defaultPosition = position
                MediaHolder.activate(position)
                notifyPositionChanged(position, isChanged = false)
            }
        }

        // Set adapter.
        galleryDetailAdapter = GalleryDetailAdapter(
            this,
            storage,
            encryptedStorage,
            viewModel,
            mediaStoreRepository,
            fileInfoRepository,
            tagRepository,
            galleryItemRepository
        )
        (findCachedView(R.id.viewPager) as ViewPager2).adapter = galleryDetailAdapter
        (findCachedView(R.id.viewPager) as ViewPager2).setPageTransformer(FadeColorPageTransformer())
        // The list is submitted first so the following setCurrentItem can jump, without animation,
        // to the default position.
        galleryDetailAdapter.submitList(viewModel.allItems)
        (findCachedView(R.id.viewPager) as ViewPager2).setCurrentItem(viewModel.defaultPosition, false)
        (findCachedView(R.id.imgBack) as ImageView).setOnClickListener {
            // There are three outcomes. If the detail view is scrolled to its end with a positive
            // range (for example scrollTop 400 of range 400), it animates to the top and the press
            // is used up. If touch is enabled and there is no extra height or the threshold was
            // not reached, the press falls through to dismiss. Otherwise the scroll view's touch,
            // threshold and auto-scroll state is reset, the callback gets false, and the dialog
            // stays open.
            val scrollView = galleryDetailAdapter.visibleScrollView
            val handled = if (scrollView != null) {
                if (scrollView.scrollTop == scrollView.scrollRange && scrollView.scrollRange > 0) {
                    // Scroll back to the top first.
                    scrollView.animateScrollTo(0, null)
                    true
                } else if (scrollView.touchEnabled && (scrollView.extraHeight == 0 || !scrollView.thresholdReached)) {
                    false
                } else {
                    scrollView.animateScrollTo(0, null)
                    scrollView.touchEnabled = true
                    scrollView.thresholdReached = false
                    scrollView.autoScrollActive = false
                    scrollView.onThresholdReached?.invoke(false)
                    true
                }
            } else {
                false
            }
            if (!handled)
                dismiss()
        }
        (findCachedView(R.id.imgSlideShow) as ImageView).setOnClickListener {
            // Starts the slideshow, passing true.
            viewModel.startSlideShow(true)
        }
        (findCachedView(R.id.imgMore) as ImageView).setOnClickListener {
            val adapter = galleryDetailAdapter
            // The info panel is scrolled to only when it is not already the panel shown.
            if (adapter.viewModel.panelStateLive.value != SlideShowViewModel.PanelState.INFO) {
                adapter.visibleScrollView?.scrollToPosition(true)
            }
        }
        (findCachedView(R.id.imgShare) as ImageView).setOnClickListener {
            val adapter = galleryDetailAdapter
            // A missing current holder or item throws inside the try, so the tap then does
            // nothing.
            try {
                FileActions.openOrShare(adapter.fragment.galleryActivity, listOf(adapter.currentHolder!!.item!!), true, true)
            } catch (t: Throwable) {
            }
        }
        (findCachedView(R.id.imgOpen) as ImageView).setOnClickListener {
            // When there is a PDF detail that is not yet shown, the tap scrolls to it. Otherwise
            // it makes the same openOrShare call as the share button, but with false as the third
            // argument.
            if (galleryDetailAdapter.hasPdfDetail && viewModel.panelStateLive.value != SlideShowViewModel.PanelState.PDF) {
                galleryDetailAdapter.visibleScrollView?.requestScrollToPdf(true)
            } else {
                val adapter = galleryDetailAdapter
                try {
                    FileActions.openOrShare(adapter.fragment.galleryActivity, listOf(adapter.currentHolder!!.item!!), false, true)
                } catch (t: Throwable) {
                }
            }
        }
        (findCachedView(R.id.imgFavoriteGoToPage) as ImageView).setOnClickListener {
            // In the PDF panel this button jumps to a page. Otherwise it toggles the favorite of
            // the current item.
            if (viewModel.panelStateLive.value == SlideShowViewModel.PanelState.PDF) {
                // Ask the user for the page to jump to.
                val pdfHolder = galleryDetailAdapter.currentHolder?.detailView as? PdfHolder
                if (pdfHolder != null) {
                    pdfHolder.scrollView.requestScrollToPdf(true)
                    val pdfView = pdfHolder.pdfView
                    if (pdfView != null) {
                        val dialogView = View.inflate(pdfHolder.activity, R.layout.dialog_edit_page, null)
                        val editText = dialogView.findViewById<EditText>(R.id.editTag)
                        // The PDF page index counts from 0, so the hint shows it plus one: page
                        // index 4 is shown as 5. PageJumpDialogListener reads the entered value
                        // when OK is pressed.
                        editText.hint = (pdfView.currentPage + 1).toString()
                        val total = dialogView.findViewById<TextView>(R.id.txtAddress)
                        total.text = pdfHolder.activity.getString(R.string.of_pages, pdfView.pageCount)
                        AlertDialog.Builder(pdfHolder.activity)
                            .setTitle(R.string.go_to_page_summary).setView(dialogView)
                            .setPositiveButton(R.string.ok, PageJumpDialogListener(editText, pdfView))
                            .show()
                    }
                }
            } else {
                val holder = galleryDetailAdapter.currentHolder
                val fileInfo = holder?.item?.exif
                if (holder != null && fileInfo != null) {
                    // true becomes false, false becomes true, and null becomes false. Any result
                    // of false marks that an item lost its favorite, which onDismiss reports.
                    val favorite = fileInfo.favorite == false
                    fileInfo.favorite = favorite
                    val adapter = galleryDetailAdapter
                    if (!favorite)
                        adapter.viewModel.isFavoriteRemovedAnyItem = true
                    // The in-memory flag is changed at once, and the stored value is written in
                    // the fragment's lifecycle scope.
                    adapter.fragment.lifecycleScope.launch {
                        toggleFavoriteContinuation(fileInfo, fileInfoRepository)
                    }
                }
                // Redraws the button icon from the flag that was just changed, without waiting for
                // the save.
                applySection(viewModel.panelStateLive.value)
            }
        }
        (findCachedView(R.id.imgIgnorePrint) as ImageView).setOnClickListener {
            // In the PDF panel this button prints the current holder, but only when a PDF detail
            // exists. Otherwise it asks to ignore the current item; on confirmation the first
            // item's id is reported with undo_ignore and the dialog closes.
            if (viewModel.panelStateLive.value == SlideShowViewModel.PanelState.PDF) {
                val adapter = galleryDetailAdapter
                if (adapter.hasPdfDetail) {
                    adapter.currentHolder?.print()
                }
            } else {
                galleryDetailAdapter.currentHolder?.item?.let { gi ->
                    ignoreFiles.confirmIgnore(listOf(gi), galleryActivity, false) { items ->
                        finishWithResult(items[0].id, undoIgnore = true)
                    }
                }
            }
        }

        // Observe LiveData changes
        viewModel.isSlideShowRunning.observe(viewLifecycleOwner) { running ->
            setKeepScreenOn(running == true)
            // The screen is kept on only while running is true; null counts as stopped.
            FragmentVisibilityLambda(2, this).invoke(this, running == true)
        }
        // The system bars hide with the controls.
        observeFragment(viewModel.isMainViewStateVisible, FragmentVisibilityLambda(0, this))
        // A tap that shows the info ends the slideshow.
        viewModel.infoVisible.observe(viewLifecycleOwner) { visible ->
            if (visible == true && viewModel.isSlideShowOn.value == true) viewModel.startSlideShow(false)
        }
        // Fades the controls over 500 ms; a null value counts as shown.
        viewModel.isMainViewStateVisible.observe(viewLifecycleOwner) { show ->
            animateControls(show != false, animated = true)
        }
        // Every panel change reassigns the icons, descriptions and tooltips of the controls.
        viewModel.panelStateLive.observe(viewLifecycleOwner) { state ->
            applySection(state)
        }
        // Swiping between pages stops while a PDF is read.
        observeFragment(viewModel.topBarOn, PagerInputToggle.INSTANCE)
        // A deleted item (ItemListResultHandler) is reported to the grid, and the pager closes.
        observeFragment(viewModel.selectedPageLive, PagerPageChange(this))
        // Only observed to keep the updates active.
        viewModel.itemUpdates.observe(viewLifecycleOwner) { }
        // A null event value is ignored.
        viewModel.showTimeDialogEvent.observe(viewLifecycleOwner) { fullscreen ->
            if (fullscreen != null) showTimeDialog(fullscreen)
        }
        viewModel.itemsChanged.observe(viewLifecycleOwner) {
            // Re-sends the current position with is_changed so the grid refreshes.
            notifyPositionChanged(viewModel.defaultPosition, isChanged = true)
        }

        // Show once that the user can swipe to the next item.
        if (!isDemoPlayed(true, demoScrollValue(), true)) {
            // The demo runs only when a next page exists. Example: defaultPosition 3 and 5 items
            // gives 5 > 4, so after 1 s the pager scrolls to page 4. The state is saved first, so
            // the page change caused by the demo finds it stored and returns early.
            if (galleryDetailAdapter.itemCount > viewModel.defaultPosition + 1) {
                saveDemoState(true, hasPlayedDemo = true)
                (findCachedView(R.id.viewPager) as ViewPager2).postDelayedAction(1000L) {
                    (findCachedView(R.id.viewPager) as? ViewPager2)?.setCurrentItem(viewModel.defaultPosition + 1, true)
                }
            }
        }
    }

    /**
     * The stored value is 0 (DEMO_FLAG_NONE) when no direction is recorded, 1 for horizontal, 2
     * for vertical and 3 for both, as isDemoPlayed and saveDemoState read and write it.
     */
    fun demoScrollValue(): Int = storage.getInt("demo_scroll", DEMO_FLAG_NONE)

    /**
     * With local true, the flag for this dialog also counts. Example: stored 2 and horizontal
     * gives false unless the demo already played here.
     */
    fun isDemoPlayed(isHorizontal: Boolean, demo: Int, local: Boolean) = (local && demoScrollPlayed) ||
            (isHorizontal && (demo == 1 || demo == 3)) ||
            (!isHorizontal && (demo == 2 || demo == 3))

    /**
     * Stores that the scroll demo for the given direction has been shown.
     */
    fun saveDemoState(isHorizontal: Boolean, hasPlayedDemo: Boolean) {
        val demo = demoScrollValue()
        // The early return ignores the local flag. When the direction is already stored,
        // demoScrollPlayed is not set either.
        if (isDemoPlayed(isHorizontal, demo, false)) return

        // From 0 the value becomes 1 or 2 by direction. Any other unstored case becomes 3; for
        // example stored 1 with a vertical demo gives 3.
        val newDemoScrollVal = when {
            demo == DEMO_FLAG_NONE && isHorizontal -> 1
            demo == DEMO_FLAG_NONE && !isHorizontal -> 2
            else -> 3
        }
        storage.putInt("demo_scroll", newDemoScrollVal)

        if (hasPlayedDemo)
            demoScrollPlayed = true
    }

    /** Shows or hides the top and bottom controls. */
    fun setControlsVisible(show: Boolean, animated: Boolean) = animateControls(show, animated)

    /** Updates the controls after the toolbar changed. */
    fun updateToolbar(show: Boolean, animated: Boolean) = setControlsVisible(show, animated)

    /** The screen stays on while a video or song plays. */
    fun updatePlaying(playing: Boolean) = setKeepScreenOn(playing)

    /** Playback stopped by the play-time limit: the screen may turn off again. */
    fun updateAutoPlay(autoPlay: Boolean) = setKeepScreenOn(autoPlay)

    /**
     * Animates a fraction from 0 to 1. Showing uses it as alpha directly, and hiding uses 1 minus
     * it, so at fraction 0.3 a hide gives alpha 0.7. A duration of 0 applies the end state at
     * once.
     */
    fun animateControls(show: Boolean, animated: Boolean) {
        val controls = listOf<View>(
            findCachedView(R.id.relControlTop) as RelativeLayout,
            findCachedView(R.id.linControlBottom) as LinearLayout
        )
        ValueAnimator.ofFloat(0f, 1f).apply {
            duration = if (animated) 500L else 0L
            addUpdateListener { animation ->
                try {
                    val alpha = if (!show) 1 - animation.animatedFraction else animation.animatedFraction
                    controls.forEach { it.alpha = alpha }
                } catch (e: Throwable) {
                }
            }
            // The controls are made visible before a fade-in so the alpha change can be seen.
            doOnStart {
                if (show) controls.forEach { it.setVisible(true) }
            }
            doOnEnd {
                // At the end, if the top bar is still visible, both controls take their visibility
                // from the view model's current value. A hide therefore ends with the controls
                // hidden, and a state change during the fade wins.
                val top = findCachedView(R.id.relControlTop) as RelativeLayout?
                if (top != null && top.isVisible) {
                    val visible = viewModel.isMainViewStateVisible.value != false
                    controls.forEach { it.setVisible(visible) }
                }
            }
            start()
        }
    }

    fun applySection(section: SlideShowViewModel.PanelState?) {
        // Entering the info panel leaves the buttons as they are. A missing view means the layout
        // is gone, so nothing is updated.
        if (section == SlideShowViewModel.PanelState.INFO) return
        if (findCachedView(R.id.imgSlideShow) == null) return

        // The PDF panel hides the slideshow and more buttons, and turns the favorite and ignore
        // buttons into go-to-page and print.
        val isPdf = section == SlideShowViewModel.PanelState.PDF
        (findCachedView(R.id.imgSlideShow) as ImageView).setVisible(!isPdf)
        (findCachedView(R.id.imgMore) as ImageView).setVisible(!isPdf)

        // Apply images and content descriptions to controls.
        if (isPdf) {
            (findCachedView(R.id.imgFavoriteGoToPage) as ImageView).setImageResource(R.drawable.ic_format_list_numbered_black_24dp)
            (findCachedView(R.id.imgFavoriteGoToPage) as ImageView).contentDescription = getString(R.string.go_to_page_summary)
            (findCachedView(R.id.imgIgnorePrint) as ImageView).setImageResource(R.drawable.ic_print_black_24dp)
            (findCachedView(R.id.imgIgnorePrint) as ImageView).contentDescription = getString(R.string.print)
            // tooltipText exists only from API 26, so older devices get only content descriptions.
            if (Build.VERSION.SDK_INT >= 26) {
                (findCachedView(R.id.imgFavoriteGoToPage) as ImageView).tooltipText = getString(R.string.go_to_page_summary)
                (findCachedView(R.id.imgIgnorePrint) as ImageView).tooltipText = getString(R.string.print)
                (findCachedView(R.id.imgOpen) as ImageView).tooltipText = getString(R.string.open_file)
            }
        } else {
            (findCachedView(R.id.imgFavoriteGoToPage) as ImageView).setImageResource(
                if (galleryDetailAdapter.currentHolder?.item?.exif?.favorite == true) R.drawable.ic_local_offer_black_24dp else R.drawable.ic_local_offer_border_black_24dp
            )
            (findCachedView(R.id.imgFavoriteGoToPage) as ImageView).contentDescription = getString(R.string.favorite_add)
            (findCachedView(R.id.imgIgnorePrint) as ImageView).setImageResource(R.drawable.ic_do_not_disturb_black_24dp)
            (findCachedView(R.id.imgIgnorePrint) as ImageView).contentDescription = getString(R.string.ignore_selected)
            if (Build.VERSION.SDK_INT >= 26) {
                (findCachedView(R.id.imgFavoriteGoToPage) as ImageView).tooltipText = getString(R.string.favorite_add)
                (findCachedView(R.id.imgIgnorePrint) as ImageView).tooltipText = getString(R.string.ignore_selected)
            }
        }

        // The open button either reveals the detail view or opens the file.
        if (galleryDetailAdapter.hasPdfDetail && section != SlideShowViewModel.PanelState.PDF) {
            (findCachedView(R.id.imgOpen) as ImageView).setImageResource(R.drawable.ic_playlist_play_black_24dp)
            (findCachedView(R.id.imgOpen) as ImageView).contentDescription = getString(R.string.open_play)
            if (Build.VERSION.SDK_INT >= 26)
                (findCachedView(R.id.imgOpen) as ImageView).tooltipText = getString(R.string.open_play)
        } else {
            (findCachedView(R.id.imgOpen) as ImageView).setImageResource(R.drawable.ic_sd_storage_black_24dp)
            (findCachedView(R.id.imgOpen) as ImageView).contentDescription = getString(R.string.open_file)
            if (Build.VERSION.SDK_INT >= 26)
                (findCachedView(R.id.imgOpen) as ImageView).tooltipText = getString(R.string.open_file)
        }
    }

    /**
     * Reports the current position to the gallery screen, counting in the header items
     * that are not shown in this pager.
     */
    fun notifyPositionChanged(position: Int, isChanged: Boolean) {
        // The pager position is mapped to the grid's index by counting header items, which have a
        // null name and are skipped in the count. Example: items [H, a, b, H, c] and position 2:
        // the loop ends with itemCount 3 and headerCount 2, so 4 is sent, the index of c. Position
        // 0 breaks at b with offset 1 and sends 1.
        val intent = Intent()
        var headerOffset = 0
        var itemCount = 0
        var headerCount = 0
        for (item in viewModel.allItems!!) {
            if (itemCount > position) {
                headerOffset = headerCount
                break
            }
            if (item.name == null) {
                headerCount += 1
                continue
            }
            itemCount += 1
        }
        // This covers a loop that ends without reaching break. If position is not below the item
        // count, the offset stays 0.
        if (itemCount > position) headerOffset = headerCount
        intent.putExtra("selected_position", position + headerOffset)
        if (isChanged)
            intent.putExtra("is_changed", true)
        targetFragment?.onActivityResult(targetRequestCode, Activity.RESULT_OK, intent)
    }

    /**
     * dismiss also triggers onDismiss, so the grid gets this removal result and then the dismissed
     * result.
     */
    fun finishWithResult(id: Long, undoIgnore: Boolean) {
        targetFragment?.onActivityResult(
            targetRequestCode, Activity.RESULT_OK,
            Intent().apply {
                putExtra("notify_removed", id)
                if (undoIgnore)
                    putExtra("undo_ignore", true)
            }
        )
        dismiss()
    }

    fun showTimeDialog(fullscreen: Boolean) {
        val messageId = if (fullscreen) R.string.duration_picker_slips else R.string.duration_picker_music
        // The stored slideshow time defaults to "30". An unknown value gives index -1, which is
        // raised to 0, so the first label is shown. Labels are read from the parallel array at the
        // same index.
        val currentValue = settings.getPreferences().getString(settings.context.getString(R.string.key_slide_show_time), "30")
        val values = settings.context.resources.getStringArray(R.array.slide_show_time_total_values)
        val selectedIndex = values.indexOf(currentValue).coerceAtLeast(0)
        val currentLabel = settings.context.resources.getStringArray(R.array.slide_show_time_total)[selectedIndex]
        val message = StringBuilder()
            .append(getString(messageId, currentLabel))
            .append("\n")
            .append(getString(R.string.slide_show_time_hint))
            .toString()
        androidx.appcompat.app.AlertDialog.Builder(requireContext()).apply {
            setTitle(R.string.menu_slideshow_duration)
            setMessage(message)
            // A fullscreen request starts the slideshow. Otherwise, when the current page is a
            // MediaHolder with a player, playback starts, its controls hide and its playback timer
            // starts.
            setPositiveButton(R.string.start) { _, _ ->
                if (fullscreen) {
                    viewModel.startSlideShow(true)
                } else {
                    val detailView = galleryDetailAdapter.currentHolder?.detailView
                    if (detailView is MediaHolder) {
                        val player = detailView.player
                        if (player != null) {
                            player.playWhenReady = true
                            detailView.controls.setVisible(false)
                            detailView.startPlaybackTimer()
                        }
                    }
                }
            }
            // The dialog closes before navigating to settings, passing the category key and the
            // time key joined by a vertical bar.
            setNegativeButton(R.string.action_settings) { _, _ ->
                dismiss()
                galleryActivity.navigate(
                    ActionRequest.Quick(
                        FilterType.SETTINGS,
                        getString(R.string.key_category_slide_show) + "|" + getString(R.string.key_slide_show_time)
                    )
                )
            }
        }.show()
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            // Re-applied on each start so the dialog window fills the screen and uses the detail
            // background.
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            setBackgroundDrawableResource(R.drawable.background_detail)
        }
    }

    companion object {
        /**
         * The stored demo value that means no scroll direction has been recorded yet.
         */
        const val DEMO_FLAG_NONE = 0
        /** The request code the grid opens the pager with (OpenPagerRunnable). */
        @JvmField val requestCode = 11
    }
}
