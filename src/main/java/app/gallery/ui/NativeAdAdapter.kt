/*
 * Extends GalleryListAdapter so cells of view type 3 show native ads from the activity, while
 * other types go to the base adapter. NativeAdViewHolder.bind takes the ad index from the item's
 * flags, asks the activity for that ad and fills the ad views. When the list is settling or no ad
 * is ready, bind hides the cell and keeps the call as pendingCallback. refresh replays that call
 * on the last attached ad holder, and recycling or detaching resets boundId.
 */
package app.gallery.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import app.gallery.model.GalleryItem
import app.gallery.repository.FileInfoRepository
import app.gallery.repository.MediaStoreRepository
import app.gallery.util.KeyStore
import app.gallery.util.PrefsStore
import app.gallery.util.SettingsStore
import app.util.animateFloat
import app.util.bindIfNotNull
import com.gallenor.GalleNor
import com.gallenor.R
import com.gallenor.view.EllipsizingTextView
import com.google.android.gms.ads.formats.MediaView
import com.google.android.gms.ads.formats.UnifiedNativeAdView
import kotlin.math.abs

/**
 * Gallery adapter that also shows native ads in cells of the ad view type.
 * Each ad holder remembers the ad index it is bound to, so the same ad is not bound twice.
 */
class NativeAdAdapter(
  viewModel: GalleryViewModel,
  activity: GalleNor,
  galleryFragment: GalleryFragment,
  storage: PrefsStore,
  encryptedStorage: KeyStore,
  fileInfoRepository: FileInfoRepository,
  mediaStoreRepository: MediaStoreRepository,
  settings: SettingsStore
) : GalleryListAdapter(
  viewModel,
  activity,
  galleryFragment,
  storage,
  encryptedStorage,
  fileInfoRepository,
  mediaStoreRepository,
  settings
) {
  private val categoryKey = "4BWnek"
  /**
   * Ad holder most recently attached to the window; refresh acts only on it.
   */
  private var currentHolder: NativeAdViewHolder? = null

  // Lets images added to the media view adjust their bounds
  private val hierarchyListener = AdjustBoundsListener()

  inner class NativeAdViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
    val adView = itemView.findViewById<UnifiedNativeAdView>(R.id.adview)
    // -1 means no ad is bound, so the index check in bind never returns early.
    var boundId = -1
    var pendingCallback: (() -> Unit)? = null
    var isHidden = false

    // Asset views are registered once per holder, so bind only has to fill them.
    init {
      // Set up the views on the AdView
      val mediaView = adView.findViewById<MediaView>(R.id.ad_media).also {
        it.setOnHierarchyChangeListener(hierarchyListener)
      }
      adView.mediaView = mediaView
      adView.headlineView = adView.findViewById(R.id.ad_headline)
      adView.bodyView = adView.findViewById(R.id.ad_body)
      adView.callToActionView = adView.findViewById(R.id.ad_cta)
      adView.advertiserView = adView.findViewById(R.id.ad_advertiser)
    }

    fun bind(item: GalleryItem) {
      // Stored first, so refresh can retry a bind that returned early.
      pendingCallback = { bind(item) }
      // A state above DRAGGING means SETTLING after a fling, so the cell stays hidden until
      // refresh replays the call.
      if (scrollState > RecyclerView.SCROLL_STATE_DRAGGING) {
        isHidden = true
        view.alpha = 0f
        view.visibility = View.INVISIBLE
        return
      } else isHidden = false

      // Nothing to do if this ad index is already bound
      val adIndex = abs(item.flags)
      if (boundId == adIndex) return
      // The post runs requestAd after this bind, using the holder's position at that later time.
      val nextAd = activity.nextAd(adIndex) ?: run {
        viewModel.pendingIds.add(item.flags)
        // Marked negative while no ad is available for this cell
        item.flags = -adIndex
        view.post { requestAd(adapterPosition) }
        return
      }
      // A repeat bind with the same index now returns at the check above.
      boundId = adIndex
      viewModel.pendingIds.clear()

      // Logged only when an ad is actually bound.
      activity.analytics.firebaseAnalytics.logEvent("admob_ad_show", null)

      bindIfNotNull(nextAd.headline, adView.headlineView as EllipsizingTextView, TextSetter.headlineSetter)
      bindIfNotNull(nextAd.body, adView.bodyView as EllipsizingTextView, TextSetter.bodySetter)
      bindIfNotNull(nextAd.callToAction, adView.callToActionView as Button, ButtonTextSetter.buttonSetter)
      bindIfNotNull(nextAd.advertiser, adView.advertiserView as EllipsizingTextView, TextSetter.advertiserSetter)

      // Called after the asset texts are filled.
      adView.setNativeAd(nextAd)

      // Fade the cell in if it was hidden
      view.takeIf { it.visibility == View.INVISIBLE || it.alpha < 0.9f }?.let {
        it.visibility = View.VISIBLE
        animateFloat(250) { rangeProgress -> it.alpha = rangeProgress }
      }
    }

  }

  override fun refresh(wait: Boolean) = currentHolder?.run {
    // wait clears boundId to force a rebind; otherwise only a hidden holder is rebound.
    if (scrollState <= RecyclerView.SCROLL_STATE_DRAGGING && (wait || isHidden)) {
      if (wait) boundId = -1
      pendingCallback?.invoke()
    }
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    val inflater = LayoutInflater.from(parent.context)
    val layout = getLayoutId(viewType)
    val layoutInflater = inflater.inflate(layout, parent, false)!!
    return when (viewType) {
      3 -> NativeAdViewHolder(layoutInflater) // ad cell
      // Type 4 gets an info holder; any other type gets a file item holder.
      4 -> InfoViewHolder(layoutInflater)
      else -> FileItemViewHolder(layoutInflater)
    }
  }

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    // A null item leaves the ad holder unbound.
    if (holder is NativeAdViewHolder) getItem(position)?.let(holder::bind)
    else super.onBindViewHolder(holder, position)
  }

  override fun getCategoryKey() = categoryKey

  /**
   * No ad was ready for the cell at [position]: it stays hidden, and [refresh] binds it again once
   * the activity has loaded ads.
   */
  private fun requestAd(position: Int) {
    // Does nothing if no cached RecyclerView is found or the position holds no ad holder.
    val recycler = fragment.findCachedViewById(R.id.recyclerGallery) as? RecyclerView ?: return
    (recycler.findViewHolderForAdapterPosition(position) as? NativeAdViewHolder)?.run {
      isHidden = true
      view.visibility = View.INVISIBLE
    }
  }

  override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
    if (holder is NativeAdViewHolder) {
      // Dropping the callback stops refresh from rebinding this holder with its old item.
      holder.boundId = -1
      holder.pendingCallback = null
    } else super.onViewRecycled(holder)
  }

  override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
    if (holder is NativeAdViewHolder) {
      currentHolder = holder
    } else super.onViewAttachedToWindow(holder)
  }

  override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
    if (holder is NativeAdViewHolder) {
      // The next bind then shows the ad again instead of returning early.
      holder.boundId = -1
    } else super.onViewDetachedFromWindow(holder)
  }

  override fun getLayoutId(viewType: Int) = when(viewType) {
    3 -> R.layout.ad_cell
    else -> super.getLayoutId(viewType)
  }
}
