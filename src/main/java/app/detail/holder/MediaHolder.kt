/*
 * Plays the video or audio file of one gallery detail page with ExoPlayer, inside a ViewPager2.
 * The companion object keeps every bound holder by adapter position. It creates a player only
 * through activate or through bind on the active page, and activate releases all players before it
 * creates one. On release, the window and position go into in-memory maps per item id, and also
 * into the item's exif record when the type is allowed. initPlayer seeks back to them. Play time
 * is measured from isPlaying changes and checked when a file ends or loops, so long unattended
 * playback stops and auto-play is switched off.
 */
package app.detail.holder

import android.util.SparseArray
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.viewpager2.widget.ViewPager2
import com.airbnb.lottie.LottieAnimationView
import com.gallenor.GalleNor
import com.gallenor.R
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.PlayerControlView
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import app.gallery.detail.SlideShowViewModel
import app.gallery.detail.GalleryDetailAdapter.FileViewHolder
import app.gallery.model.GalleryItem
import app.gallery.repository.FileInfoRepository
import app.gallery.repository.GalleryItemRepository
import app.gallery.repository.MediaStoreRepository
import app.gallery.repository.TagRepository
import app.gallery.util.AppConfig
import app.gallery.util.RateLimiter
import app.gallery.util.PrefsStore
import app.glide.ImageViewTarget
import app.util.animateScrollToPage
import app.util.animateFloat
import app.util.animateHalfCycle
import app.util.crossFade
import app.util.logError
import app.util.postDelayedAction
import app.util.setVisible
import app.lifecycle.isCharging
import com.bumptech.glide.RequestManager
import app.util.showAtAnchor
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import java.util.HashMap
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Extends NativeAdHolder with a player that exists only between initPlayer and releasePlayer, so
 * the player field stays null for any page that is not active.
 */
class MediaHolder(
    parent: FileViewHolder,
    view: View,
    context: GalleNor,
    glideManager: RequestManager,
    viewModel: SlideShowViewModel,
    lifecycleScope: LifecycleCoroutineScope,
    internal val mediaStoreRepository: MediaStoreRepository,
    tagRepository: TagRepository,
    galleryItemRepository: GalleryItemRepository,
    fileInfoRepository: FileInfoRepository,
    private val storage: PrefsStore
) : NativeAdHolder(parent, view, context, glideManager, viewModel, lifecycleScope, tagRepository, galleryItemRepository, fileInfoRepository) {

    /**
     * Holds the delayed showInfo(true) started when the controller appears; each visibility change
     * cancels it, so only the latest state takes effect.
     */
    private var resetJob: Job? = null
    companion object {
        /**
         * Shared by all holders; it runs updateDefaultAudioProgress while the player plays, and is
         * cancelled when playback stops.
         */
        private var progressJob: Job? = null
        /**
         * Pending reset of playStartMillis after a pause. If playback resumes before it fires, it
         * is cancelled and the old start time is kept, so a short pause does not restart the
         * count.
         */
        private var playTimeJob: Job? = null
        private const val PLAY_TIME_EVENT = "play_time_up"

        /**
         * Throttles the play-time check under the PLAY_TIME_EVENT key with a 2000 ms argument;
         * when tryAcquire returns false, the check does nothing that time.
         */
        private val playTimeLimiter = RateLimiter()
        // Start of the current continuous playback, 0 when not measured
        private var playStartMillis: Long = 0L
        /**
         * Maps adapter position to holder; the same object is the lock that initPlayer,
         * releasePlayer, activate and recycle hold.
         */
        val instances = SparseArray<MediaHolder>()
        /**
         * Adapter position of the page that should have a player, -1 before any activate; bind
         * recreates the player when a holder is bound to this position.
         */
        private var activeId = -1
        /**
         * Last window index per item id, written on every release and preferred over the stored
         * value in initPlayer.
         */
        private val currentWindows = HashMap<Long, Int>()
        /**
         * Last playback position per item id in milliseconds; 0 when the file was near its start
         * or end, or ended on purpose.
         */
        private val playbackPositions = HashMap<Long, Long>()
        /**
         * Auto-play flag computed in initPlayer and overwritten on release with whether the player
         * was playing.
         */
        private var autoPlay = true

        /**
         * For example, with holders at positions 2, 3 and 4, activate(3) releases all three and
         * creates a player only for 3. If no holder is registered at id, nothing is created, but
         * id is still recorded so a later bind of that position creates the player.
         */
        fun activate(id: Int) {
            synchronized(instances) {
                releaseAll()
                instances[id]?.initPlayer()
                activeId = id
            }
        }

        /**
         * Holders without a player only get their view's player cleared and initialized reset,
         * through releasePlayer.
         */
        fun releaseAll() {
            synchronized(instances) {
                repeat(instances.size()) { index ->
                    val key = instances.keyAt(index)
                    val holder = instances.valueAt(index)
                    holder.releasePlayer()
                }
            }
        }

        /** FragmentVisibilityLambda's form of updateRepeatMode: mask bit 1 keeps the holder's play mode. */
        @JvmStatic
        @JvmName("updateRepeatMode\$default")
        fun updateRepeatModeDefault(holder: MediaHolder, state: Int, ready: Boolean, mask: Int) =
            updateRepeatMode(holder, if (mask and 1 != 0) holder.playMode else state, ready)

        /**
         * Repeat all is set when a slideshow runs or the mode is 1. Modes 0 and 2 both turn repeat
         * off, and mode 2's move to the next page happens in the STATE_ENDED handler instead. With
         * ready true, playback is paused first. The next button is enabled even when there is no
         * player.
         */
        fun updateRepeatMode(holder: MediaHolder, state: Int = holder.playMode, ready: Boolean = false) {
            val player = holder.player
            if (player != null) {
                if (ready) {
                    player.playWhenReady = false
                }
                player.repeatMode = if (holder.viewModel.isSlideShowOn.value == true || state == 1) Player.REPEAT_MODE_ALL else Player.REPEAT_MODE_OFF
            }
            holder.nextButton.isEnabled = true
            holder.nextButton.alpha = 1f
        }

        /**
         * Does nothing while autoPlayState is false, that is while the preview image is shown. The
         * progress is position over duration, for example 15000 / 60000 = 0.25. Anything thrown
         * while reading the player or setting it is ignored.
         */
        fun updateProgress(holder: MediaHolder) {
            if (holder.autoPlayState != false) {
                val player = holder.player
                if (player != null) {
                    if (player.playWhenReady && !holder.playingAnimation.isAnimating) {
                        holder.playingAnimation.playAnimation()
                    }
                    try {
                        holder.circleAnimation.progress = player.currentPosition.toFloat() / player.duration
                    } catch (t: Throwable) {
                    }
                }
            }
        }

        /**
         * Flips the shared viewModel.isPdfSwap and updates label, icon and resize mode to match.
         * The tip balloon appears only for a menu toggle that happens before the tip was marked.
         * Any toggle marks the tip, so after one double tap the tip never appears.
         */
        private fun toggleZoom(holder: MediaHolder, zoomLabel: TextView, zoomIcon: View, fromDoubleClick: Boolean) {
            val viewModel = holder.viewModel
            viewModel.isPdfSwap = !viewModel.isPdfSwap
            zoomLabel.setText(holder.getZoomModeResources(viewModel.isPdfSwap).second)
            (zoomIcon as LottieAnimationView).animateHalfCycle(!viewModel.isPdfSwap, 750L, BlankLottieAction.INSTANCE)
            holder.updateResizeMode(viewModel.isPdfSwap)
            val shown = holder.storage.getBoolean("video_double_click_tip", false)
            if (!fromDoubleClick && !shown) {
                holder.parentHolder.galleryFragment.tipBalloon?.showAtAnchor(holder.rootView, R.string.tip_double_tap) {
                    holder.updateControllerVisibility()
                }
            }
            if (!shown) {
                holder.storage.putBoolean("video_double_click_tip", true)
            }
        }
    }

    // Set when playback ended on purpose, so the position is not kept
    private var suppressAutoPlay = false
    // Video
    internal val playerView: PlayerView = view.findViewById(R.id.exo_player)
    /**
     * Assigned at the end of initPlayer, after the listener is added, and cleared in
     * releasePlayer.
     */
    @JvmField var player: SimpleExoPlayer? = null
    private val previewImage: ImageView = view.findViewById(R.id.video_preview)
    /**
     * Found in the detail menu by buildMenu; while null, a double tap toggles zoom without
     * updating a label.
     */
    private var zoomLabel: TextView? = null
    private var zoomIcon: View? = null
    /**
     * Three states: false shows the preview image and hides both animations, while null or true
     * shows the animations. Animation and progress work is skipped only for false.
     */
    protected var autoPlayState: Boolean? = null
    private val playingAnimation: LottieAnimationView = playerView.findViewById(R.id.audio_playing)
    private val circleAnimation: LottieAnimationView = playerView.findViewById(R.id.audio_circle)
    private val shutter: View = playerView.findViewById(R.id.exo_shutter)
    private val contentFrame: AspectRatioFrameLayout = playerView.findViewById(R.id.exo_content_frame)
    private val nextButton: View = playerView.findViewById(R.id.exo_next)
    private val prevButton: View = playerView.findViewById(R.id.exo_prev)
    /**
     * getAndSet in initPlayer makes repeated calls do nothing until releasePlayer sets it back to
     * false.
     */
    val initialized = AtomicBoolean(false)
    /**
     * Receives touches on the player view for video items only (set in bind). A double tap toggles
     * zoom. If the video is playing, info and controller are hidden 250 ms later, so the zoomed
     * picture is not covered.
     */
    @JvmField val gestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onDoubleTap(e: MotionEvent): Boolean {
            if (!item.isVideo()) {
                return false
            }
            val zoomLabel = zoomLabel
            if (zoomLabel != null) {
                toggleZoom(this@MediaHolder, zoomLabel, zoomIcon!!, true)
            } else {
                viewModel.isPdfSwap = !viewModel.isPdfSwap
                updateResizeMode(viewModel.isPdfSwap)
            }
            val player = player
            if (player != null && player.isPlaying) {
                playerView.postDelayedAction(250L) {
                    viewModel.showInfo(false)
                    updateControllerVisibility()
                }
            }
            return true
        }

        // The controller follows the new info visibility, so both appear and disappear together.
        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
            viewModel.toggleInfo()
            updateControllerVisibility()
            return true
        }
    })
    /**
     * Attached once the player is ready and removed on release. Showing the controller re-enables
     * the next button on the next frame and shows info after 250 ms. Hiding it hides info at once.
     */
    private var controllerListener = object : PlayerControlView.VisibilityListener {
        override fun onVisibilityChange(visibility: Int) {
            resetJob?.cancel()
            val visible = visibility == View.VISIBLE
            if (visible) {
                nextButton.post {
                    nextButton.isEnabled = true
                    nextButton.alpha = 1f
                }
            }
            if (visible) {
                resetJob = lifecycleScope.launch {
                    delay(250L)
                    if (isActive) {
                        viewModel.showInfo(true)
                    }
                }
            } else {
                viewModel.showInfo(false)
            }
        }
    }
    private var playerListener: Player.EventListener = object : Player.EventListener {
        override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
            nextButton.isEnabled = true
            nextButton.alpha = 1f
            // Ready is reported again after seeks and playWhenReady changes, so each step here
            // must hold up when repeated.
            if (playbackState == Player.STATE_READY) {
                val currentPlayer = playerView.player
                // A stream without a known duration in an unsupported format cannot be played here
                if (currentPlayer != null && currentPlayer.duration == C.TIME_UNSET) {
                    // The page is hidden and a snackbar shown, and the controller listener and
                    // fade are never set up for this file.
                    if (AppConfig.unsupportedFormats.value.contains(item.getExtension(false))) {
                        item.isHidden = true
                        parentHolder.showSnackbar()
                        return
                    }
                }
                playerView.setControllerVisibilityListener(controllerListener)
                updateProgress(this@MediaHolder)
                // Fades only from full opacity, so repeated ready states do not restart the fade.
                // releasePlayer and bind set alpha back to 1.
                if (previewImage.alpha == 1f) {
                    animateFloat(500L) { fraction ->
                        previewImage.alpha = 1f - fraction
                    }
                }
            } else if (playbackState == Player.STATE_ENDED) {
                val mode = playMode
                if (mode != 0) {
                    val fragment = parentHolder.galleryFragment
                    val viewPager = fragment.findCachedView(R.id.viewPager) as ViewPager2
                    val currentItem = viewPager.currentItem
                    if (currentItem != fragment.galleryDetailAdapter.itemCount - 1) {
                        if (mode == 2) {
                            if (checkPlayTimeLimit()) {
                                return
                            }
                            suppressAutoPlay = true
                            parentHolder.advancePage()
                            return
                        }
                        checkPlayTimeLimit()
                        return
                    }
                }
                // Marks the end as deliberate, so releasePlayer saves position 0 and keeps
                // auto-play on. The player is then rewound, paused and shown with info and
                // controls.
                suppressAutoPlay = true
                player?.playWhenReady = false
                player?.seekTo(0, 0L)
                setAutoPlay(true)
                viewModel.showInfo(true)
                updateControllerVisibility()
            }
        }

        // Any playback error hides the item from the pager and logs the file extension with the
        // error.
        override fun onPlayerError(error: ExoPlaybackException) {
            logError(error, item.getExtension(true))
            item.isHidden = true
            parentHolder.showSnackbar()
        }

        // A repeat that loops back reports a discontinuity, so the limit is checked once per loop.
        override fun onPositionDiscontinuity(reason: Int) {
            checkPlayTimeLimit()
        }

        override fun onIsPlayingChanged(isPlaying: Boolean) {
            // While playing, the controller hides after 3 seconds; a timeout of 0 keeps it shown
            // while paused.
            playerView.controllerShowTimeoutMs = if (isPlaying) 3_000 else 0
            if (autoPlayState != false) {
                if (isPlaying) {
                    playingAnimation.playAnimation()
                    progressJob = lifecycleScope.launch {
                        updateDefaultAudioProgress(this@MediaHolder)
                    }
                } else {
                    progressJob?.cancel()
                    playingAnimation.pauseAnimation()
                }
            }
            // During a slideshow the fragment is not told of playback, and play time is not
            // measured.
            if (viewModel.isSlideShowOn.value == true) {
                return
            }
            parentHolder.galleryFragment.updatePlaying(isPlaying)
            // If playback restarts while the reset job is still waiting, the old start time is
            // kept. Otherwise, measuring starts now. A pause schedules a reset of the start time
            // after hideDelay plus 100 ms.
            if (isPlaying) {
                if (playTimeJob?.isActive == true) {
                    playTimeJob?.cancel()
                } else {
                    playStartMillis = System.currentTimeMillis()
                }
            } else {
                playTimeJob?.cancel()
                playTimeJob = lifecycleScope.launch {
                    delay(AppConfig.hideDelay() + 100L)
                    if (isActive) {
                        playStartMillis = 0L
                    }
                    playTimeJob = null
                }
            }
        }

        /** Stops playback once it ran longer than the configured limit; returns true if it did. */
        private fun checkPlayTimeLimit(): Boolean {
            // Example: with a 30 minute maxAgeMillis and a start 31 minutes ago, playback is
            // rewound and paused, and auto-play is turned off in storage and in the fragment.
            // While charging, unless the setting limits charging too, measuring restarts from now.
            // With a slideshow or no measurement running, the start is reset to 0.
            if (viewModel.isSlideShowOn.value != true && playStartMillis != 0L) {
                if (!playTimeLimiter.tryAcquire(PLAY_TIME_EVENT, 2000L)) {
                    return false
                }
                if (!uiSettings.getBoolean(R.string.key_limit_when_charging, false) && context.isCharging) {
                    playStartMillis = System.currentTimeMillis()
                    return false
                }
                var stopped = false
                if (System.currentTimeMillis() - playStartMillis > uiSettings.maxAgeMillis) {
                    setAutoPlay(false)
                    player?.let {
                        it.seekTo(0, 0L)
                        it.playWhenReady = false
                    }
                    playStartMillis = 0L
                    parentHolder.galleryFragment.updateAutoPlay(false)
                    stopped = true
                }
                return stopped
            }
            playStartMillis = 0L
            return false
        }
    }

    init {
        // The controller appears only through updateControllerVisibility, so it follows the info
        // overlay.
        playerView.setControllerAutoShow(false)
        requestTarget = ImageViewTarget(previewImage)
        nextButton.setOnClickListener { parentHolder.advancePage() }
        // Past 2 seconds, prev restarts the current window; otherwise it scrolls to the previous
        // page over 1000 ms, and on the first page it does nothing.
        prevButton.setOnClickListener {
            val currentPosition = player?.currentPosition ?: 0L
            if (currentPosition > 2000) {
                player?.let { it.seekTo(it.currentWindowIndex, 0L) }
            } else {
                val fragment = parentHolder.galleryFragment
                val viewPager = fragment.findCachedView(R.id.viewPager) as ViewPager2
                val currentItem = viewPager.currentItem
                if (currentItem > 0) {
                    viewPager.animateScrollToPage(currentItem - 1, 1000L) { }
                }
            }
        }
    }

    /** The player's controls. */
    val controls: View get() = playerView

    /** Starts measuring the play time anew: the play-time limit counts from now. */
    fun startPlaybackTimer() {
        playStartMillis = System.currentTimeMillis()
    }

    /**
     * The in-memory position beats the stored one. For example, with nothing in the maps and a
     * stored "0.42000", it seeks to window 0 at 42000 ms. this.player is assigned before
     * updateRepeatMode because that method reads holder.player.
     */
    private fun initPlayer() {
        synchronized(instances) {
            if (!initialized.getAndSet(true)) {
                val builder = SimpleExoPlayer.Builder(appContext)
                val player = builder.build()
                buildMenu()
                // A running slideshow always auto-plays; otherwise the session choice or the
                // preference decides.
                autoPlay = viewModel.isSlideShowOn.value == true || shouldAutoPlay()
                playerView.player = player
                player.playWhenReady = autoPlay
                playerView.controllerShowTimeoutMs = if (autoPlay) 3_000 else 0
                player.prepare(createMediaSource())
                val pos = loadSavedPosition()
                val playbackInfo = playbackPositions[item.id]
                val long = playbackInfo ?: pos.second
                val windowInfo = currentWindows[item.id]
                val currentWindow = windowInfo ?: pos.first
                player.seekTo(currentWindow, long)
                // Video always starts with the preview image visible until ready; audio keeps its
                // current state.
                updatePlaybackViews(if (item.isAudio()) autoPlayState else false)
                if (!autoPlay && item.isAudio()) {
                    // For paused audio, the circle shows the saved position after 250 ms; if
                    // duration cannot be used yet, the error is ignored.
                    circleAnimation.postDelayedAction(250L) {
                        try {
                            circleAnimation.progress = long.toFloat() / player.duration
                        } catch (t: Throwable) {
                        }
                    }
                }
                player.addListener(playerListener)
                this.player = player
                updateRepeatMode(this@MediaHolder)
                updateResizeMode(viewModel.isPdfSwap)
                updateControllerVisibility()
            }
        }
    }

    /**
     * The saved state is cleared on a deliberate end, during a slideshow, or within the first 3 s
     * of window 0; for example, window 0 at 2500 ms is saved as "0.0". Near the end, say 58000 of
     * 60000 ms, the window is kept but the position becomes 0.
     */
    private fun releasePlayer() {
        synchronized(instances) {
            player?.also { p ->
                val clearWindowInfo = suppressAutoPlay ||
                        viewModel.isSlideShowOn.value == true ||
                        p.currentWindowIndex == 0 && p.currentPosition <= 3000L
                val endIndex = if (clearWindowInfo) 0 else p.currentWindowIndex
                val currentPosition = p.currentPosition
                val startPos = if (clearWindowInfo || p.duration - currentPosition < 3_000) {
                    0L
                } else {
                    p.currentPosition
                }

                // The exif write runs in a coroutine and only for allowed types; the in-memory
                // maps below are written for every item.
                if (uiSettings.isTypeAllowed(if (item.isVideo()) "V" else "A")) {
                    lifecycleScope.launch {
                        item.exif?.let {
                            // Stored as "window.position"
                            it.progressPlay = "$endIndex.$startPos"
                            fileInfoRepository.saveInfo(it)
                        }
                    }
                }
                circleAnimation.progress = 0.0f
                playingAnimation.pauseAnimation()
                p.removeListener(playerListener)
                playerView.setControllerVisibilityListener(null)
                // Remembers whether the file was playing. The stored choice is left as it is only
                // in play-once mode after a deliberate end, because the end handler already set
                // it.
                autoPlay = p.isPlaying || suppressAutoPlay
                if (playMode != 0 || !suppressAutoPlay) {
                    setAutoPlay(autoPlay)
                }
                playbackPositions[item.id] = startPos
                currentWindows[item.id] = endIndex
                // Release after playbackPositions
                p.release()
                previewImage.alpha = 1f
                suppressAutoPlay = false
            }
            // These run even without a player, so a holder that was never activated is reset too.
            playerView.player = null
            player = null
            initialized.set(false)
        }
    }

    /** Remembers the auto-play choice for the session and in storage. */
    private fun setAutoPlay(value: Boolean) {
        context.viewModel.autoPlay = value
        storage.putBoolean("auto_play", value)
    }

    /**
     * Always pauses the playing animation; onIsPlayingChanged or updateProgress start it again.
     */
    internal fun updatePlaybackViews(value: Boolean?) {
        autoPlayState = value
        previewImage.setVisible(value == false)
        playingAnimation.setVisible(value != false)
        circleAnimation.setVisible(value != false)
        playingAnimation.pauseAnimation()
    }

    private fun updateResizeMode(value: Boolean) {
        // Audio is always fitted; video fills and crops only when the shared zoom flag is set.
        playerView.resizeMode = if (value && item.isVideo()) AspectRatioFrameLayout.RESIZE_MODE_ZOOM else AspectRatioFrameLayout.RESIZE_MODE_FIT
    }

    fun updateControllerVisibility() {
        if (viewModel.infoVisible.value == true) {
            playerView.showController()
        } else {
            playerView.hideController()
        }
    }

    /**
     * Registers this holder under its adapter position, replacing any earlier holder there. The
     * aspect ratio is width over height, for example 1920 x 1080 gives about 1.78. A missing or
     * zero size gives 1. A player is created only when this position is the active one.
     */
    override fun bind(item: GalleryItem) {
        super.bind(item)
        if (this.item.isVideo()) {
            playerView.setOnTouchListener { _, ev ->
                gestureDetector.onTouchEvent(ev)
            }
        } else {
            playerView.setOnTouchListener(null)
        }
        synchronized(instances) { instances.put(parentHolder.adapterPosition, this) }
        val tag = rootView.tag
        if (tag is Int) {
            shutter.setBackgroundColor(tag)
        }
        val width = item.width
        val height = item.height
        val value = if (width != null && height != null && width > 0 && height > 0) {
            width.toFloat() / height
        } else {
            1f
        }
        contentFrame.setAspectRatio(value)
        updateControllerVisibility()

        if (activeId == parentHolder.adapterPosition) {
            initPlayer()
        }
        // The preview is made opaque again so the ready fade can run for the new item.
        previewImage.alpha = 1f
        if (item.isVideo()) {
            launchThumbnailLoad {
                setUpVideoPreview()
            }
        } else {
            launchThumbnailLoad {
                setUpAudioPreview()
            }
        }
    }

    /**
     * The detail part gets two tabs after it only when it is not blank, and the size always comes
     * last.
     */
    override fun getInfoText(): String {
        var info = item.getDetailText()
        if (info.isNotBlank()) {
            info += "\t\t"
        }
        return item.getDisplayText(false) + info + item.getSizeText()
    }

    /**
     * Puts the description above the path on its own line, or shows the path alone when there is
     * no description.
     */
    override fun getMetaText(): String {
        val description = item.description
        return if (description.isEmpty()) {
            item.path
        } else {
            description + "\n" + item.path
        }
    }

    /**
     * The player is always released. The registry entry is removed only when selectedAll is true;
     * otherwise it stays, so activate can still reach this holder.
     */
    override fun recycle(selectedAll: Boolean) {
        super.recycle(selectedAll)
        // A page that leaves the screen takes the zoom tip with it.
        DismissBalloonAction(this).invoke()
        synchronized(instances) {
            releasePlayer()
            if (selectedAll) {
                val index = instances.indexOfValue(this)
                if (index >= 0) {
                    instances.removeAt(index)
                }
            }
        }
    }

    /**
     * Builds a progressive source from the item's URI, with default extractors and the given user
     * agent.
     */
    private fun createMediaSource(): MediaSource {
        val dataSourceFactory = DefaultDataSourceFactory(appContext, "exoplayer-gallenor")
        val extractorsFactory = DefaultExtractorsFactory()
        val builder = ProgressiveMediaSource.Factory(dataSourceFactory, extractorsFactory)
        return builder.createMediaSource(item.getUriForType(null))
    }

    /**
     * The session choice wins when set. A missing preference counts as 0 and gives false. For
     * example, mode "1" with stored auto_play false gives false, and mode "2" gives true.
     */
    private fun shouldAutoPlay(): Boolean {
        context.viewModel.autoPlay?.let { return it }
        // 0 = never, 2 = always, otherwise the last choice
        val string = uiSettings.getPreferences().getString(uiSettings.context.getString(R.string.key_auto_play), null)
        val mode = if (string != null) string.toInt() else 0
        return if (mode != 0) {
            if (mode != 2) storage.getBoolean("auto_play", true) else true
        } else {
            false
        }
    }

    /**
     * Splits the stored "window.position" text at the dot, for example "1.42000" becomes window 1
     * at 42000 ms. Disallowed types, no exif or no value give (0, 0).
     */
    private fun loadSavedPosition(): Pair<Int, Long> {
        var position: Pair<Int, Long>
        if (uiSettings.isTypeAllowed(if (item.isVideo()) "V" else "A")) {
            val info = item.exif
            if (info != null) {
                val string = info.progressPlay
                if (string != null) {
                    val parts = string.split(".")
                    position = Pair(parts[0].toInt(), parts[1].toLong())
                } else {
                    position = Pair(0, 0L)
                }
            } else {
                position = Pair(0, 0L)
            }
        } else {
            position = Pair(0, 0L)
        }
        return position
    }

    /**
     * Read from storage on each access and 1 (repeat) by default; 0 is play once, 2 is play all.
     */
    val playMode: Int
        get() {
            return storage.getInt("play_mode", 1)
        }

    /**
     * Any value other than 0 or 2 maps to the repeat icon and label.
     */
    private fun getPlayModeResources(value: Int): Pair<Int, Int> {
        if (value == 0) {
            return Pair(R.drawable.ic_play_mode_once, R.string.play_once)
        }
        return if (value == 2) {
            Pair(R.drawable.ic_play_mode_all, R.string.play_all)
        } else {
            Pair(R.drawable.ic_play_mode_repeat, R.string.play_repeat)
        }
    }

    /**
     * The fill label is used when true and the fit label when false; the first number is passed as
     * the zoom button's third argument.
     */
    private fun getZoomModeResources(
        value: Boolean
    ): Pair<Int, Int> {
        return if (value) {
            Pair(1, R.string.zoom_fill)
        } else {
            Pair(2, R.string.zoom_fit)
        }
    }

    /**
     * The play mode button is always added, the zoom button only for video. The play mode button
     * cycles 0, 1, 2, so from 2 it goes back to 0. The zoom views are looked up after bindButtons,
     * so onDoubleTap can update them.
     */
    private fun buildMenu() {
        val playMode = getPlayModeResources(playMode)
        val actionList = mutableListOf(
            DetailButton(playMode.second, playMode.first, 0) { playLabel, playIcon ->
                val mode = this@MediaHolder.playMode
                // Cycles through the play modes 0, 1, 2
                val newMode = if (mode == 2) 0 else mode + 1
                storage.putInt("play_mode", newMode)
                updateRepeatMode(this@MediaHolder, newMode)
                val modeResources = getPlayModeResources(newMode)
                val icon = modeResources.first
                playLabel.setText(modeResources.second)
                (playIcon as ImageView).crossFade { imageView -> imageView.setImageResource(icon) }
            }
        )
        if (item.isVideo()) {
            val zoomMode = getZoomModeResources(viewModel.isPdfSwap)
            val resourceAction =
                DetailButton(zoomMode.second, R.raw.zoom, zoomMode.first) { newZoomLabel, zoomIcon ->
                    toggleZoom(this@MediaHolder, newZoomLabel, zoomIcon, false)
                }
            resourceAction.index = R.id.detail_menu
            actionList.add(resourceAction)
        }

        bindButtons(actionList)
        rootView.findViewById<LinearLayout>(R.id.detail_menu)?.also { findMenu ->
            zoomLabel = findMenu.findViewById<TextView>(R.id.zoom_label)
            zoomIcon = findMenu.findViewById<View>(R.id.zoom_icon)
        }
    }
}

/** The info line's detail part: artist and album. */
private fun GalleryItem.getDetailText() = getDescription(false, false)

/** The info line's start: the length (or pixel size) and its tab pair, without the size, which the line adds last. */
private fun GalleryItem.getDisplayText(showMedia: Boolean): String =
    GalleryItem.`formatDuration$default`(this, 0, false, 3).ifBlank { resolutionPx }.let { if (it.isBlank()) it else it + "\t\t" }
