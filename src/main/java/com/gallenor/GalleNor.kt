/*
 * Runs the gallery screen's native-ad flow: it configures the Mobile Ads SDK, loads batches of up
 * to five native ads into a pool shared through the view model, and hands ads out by list
 * position. Observers set up in setupNavigation and setupListeners start initMobileAds and
 * loadAds. The loader callback fills nativeAds under a lock on that list, and nextAd takes the
 * same lock. Retry counts and timestamps on the view model tie the load and pick paths together,
 * while onAppReady keeps a launch counter in storage that drives an alt_ads user property.
 */
package com.gallenor

import android.os.Bundle
import android.view.View
import app.gallery.GalleryActivity
import app.gallery.security.getCertificateHash
import app.gallery.ui.SecondaryGalleryFragment
import app.gallery.util.AppConfig
import app.gallery.util.TimeProvider
import app.gallery.util.encodeInt
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration
import com.google.android.gms.ads.formats.NativeAdOptions
import com.google.android.gms.ads.formats.UnifiedNativeAd
import app.lifecycle.certificate
import app.util.observeLiveData
import app.util.reportError
import app.util.showAdsRemovedToast

class GalleNor : GalleryActivity() {

  lateinit var adLoader: AdLoader
  /**
   * Set by initMobileAds; once it is true, setupListeners skips a second initialization, and
   * setupNavigation treats it like having items.
   */
  var adsRequested = false

  /**
   * Lets the reset branch of onAppReady run only once per activity instance.
   */
  var altAdsActive = false

  val productionKeyEncrypted = "G1R1KfGFdA4bxbEA82L33ptathJbJ1jskSNQQZszrV3r"
  val adUnitId = "3FL8mS"
  val projectId = 453480308

  override fun getCertificateName() = productionKeyEncrypted

  // The ad unit key: the billing key worked out in onCreate (empty until then).
  private val adsKey: String get() = appId ?: ""

  override fun isAdSupported(): Boolean {
    val filled = (viewModel.ready.value == true)
    // The certificate check is switched off, so this always returns false.
    return false && ("${getCertificateHash(this)}JQEY8qf9dVYYwVKeHFjdfe41gqSPTHP686".hashCode().encodeInt() == "1uFui")
  }

  /**
   * True only when the config value is 1 or 3; for example, 2 or 0 gives false.
   */
  override fun isBillingSupported() =
      AppConfig.showFilefinderLink.value.let {
        it == 1 || it == 3
      }

  /**
   * With created true, it counts launches in used_no_ads, and once the count stored before this
   * launch exceeds 4 (count 5, the sixth launch) it marks alt_ads true. With created false, as the
   * ad callback calls it, a positive count is reset to 0 and alt_ads is set false, once per
   * instance.
   */
  override fun onAppReady(created: Boolean) {
    if (isAdSupported()) return
    val usedNoAds = storage.getInt("used_no_ads", 0)
    if (created) {
      storage.putInt("used_no_ads", usedNoAds + 1)
      if (usedNoAds > 4) {
        analytics.firebaseAnalytics.setUserProperty("alt_ads", true.toString())
        storage.putBoolean("alt_ads", true)
      }
    } else if (!altAdsActive && usedNoAds > 0) {
      storage.putInt("used_no_ads", 0)
      altAdsActive = true
      analytics.firebaseAnalytics.setUserProperty("alt_ads", false.toString())
      storage.putBoolean("alt_ads", false)
    }
  }

  override fun setupNavigation() {
    // A false ready value starts the SDK and a load; a true one refreshes the menu and navigation
    // only when ads were requested or items exist.
    observeLiveData(viewModel.ready) { ready ->
      if (ready) {
        showAdsRemovedToast(this, storage, analytics, false)
        if (adsRequested || viewModel.hasItems()) {
          currentFragment?.let { f ->
            if (f is SecondaryGalleryFragment) f.isSelectMode = false else navigateToCurrent()
          }
          invalidateOptionsMenu()
          updateNavigationList(false)
        }
      } else {
        initMobileAds()
        loadAds(adsKey)
      }
    }
  }

  override fun setupListeners() {
    observeLiveData(viewModel.isLoading) { loading ->
      if (loading && !isAdSupported()) {
        if (!adsRequested) initMobileAds()
        loadAds(adsKey)
      }
    }
  }

  override fun setupViews() {}

  // Picks the ad for a position and asks for more ads when the pool runs low, waiting longer after each failure.
  fun nextAd(pos: Int): UnifiedNativeAd? {
    val model = viewModel
    return synchronized(model.nativeAds) {
      // Loading is flagged when the pool needs refreshing or holds fewer than 3 ads, and at least
      // (retryCount + 1) * 5 time units have passed since pageIndex; for example, after 2 failures
      // it waits 15.
      if ((model.shouldRefresh() || model.nativeAds.size < 3) &&
          TimeProvider.now() - model.pageIndex >= (model.retryCount + 1) * 5) {
        model.loading.value = true
      }
      if (model.nativeAds.isEmpty()) {
        null
      } else {
        val ads = model.nativeAds
        // Positions wrap around the pool: position 7 with 3 ads gives index 1.
        val ad = ads[pos % ads.size]
        // The ad kept alive during the last refresh is destroyed only once a different ad is
        // handed out.
        if (model.pendingDestroy && model.currentAd != ad) {
          model.pendingDestroy = false
          model.currentAd?.destroy()
        }
        model.currentAd = ad
        ad
      }
    }
  }

  fun initMobileAds() {
    if (isAdSupported()) return
    adsRequested = true
    val conf = RequestConfiguration.Builder()
    // Child mode tags requests as child-directed and under the age of consent and caps content at
    // G; otherwise both tags are false and the cap is MA.
    if (setting.getBoolean(R.string.childAds, false)) {
      conf.setTagForChildDirectedTreatment(RequestConfiguration.TAG_FOR_CHILD_DIRECTED_TREATMENT_TRUE)
      conf.setTagForUnderAgeOfConsent(RequestConfiguration.TAG_FOR_UNDER_AGE_OF_CONSENT_TRUE)
      conf.setMaxAdContentRating("G")
      analytics.firebaseAnalytics.setUserProperty("child_ads", true.toString())
    } else {
      conf.setTagForChildDirectedTreatment(RequestConfiguration.TAG_FOR_CHILD_DIRECTED_TREATMENT_FALSE)
      conf.setTagForUnderAgeOfConsent(RequestConfiguration.TAG_FOR_UNDER_AGE_OF_CONSENT_FALSE)
      conf.setMaxAdContentRating("MA")
      analytics.firebaseAnalytics.setUserProperty("child_ads", false.toString())
    }
    MobileAds.setRequestConfiguration(conf.build())
    MobileAds.initialize(this) {}
  }

  @Suppress("DEPRECATION")
  fun loadAds(key: String) {
    viewModel.also {
      // Nothing happens unless a refresh is due; pageIndex is stamped before the key check, so
      // even a blank key restarts the wait that nextAd measures.
      if (!it.shouldRefresh()) return
      it.loading.value = false
      it.pageIndex = TimeProvider.now()
    }
    if (key.isBlank()) return
    val builder = AdLoader.Builder(this, key)
    builder.forUnifiedNativeAd { ad ->
      val model = viewModel
      synchronized(model.nativeAds) {
        // While a refresh is due, the old ads are destroyed and the list cleared before the new ad
        // is added.
        if (model.shouldRefresh()) {
          for (old in model.nativeAds) {
            // The ad on screen is destroyed later, once another one replaces it.
            if (old == model.currentAd) {
              model.pendingDestroy = true
              continue
            }
            old.destroy()
          }
          model.nativeAds.clear()
        }
        model.lastLoadTime = TimeProvider.now()
        // A success resets the failure count that lengthens nextAd's wait; onAdFailedToLoad raises
        // it.
        model.retryCount = 0
        model.nativeAds.add(ad)
      }
      viewModel.isProcessing = adLoader.isLoading
      onAppReady(false)
    }
    builder.withAdListener(object : AdListener() {
      override fun onAdClicked() {
        analytics.firebaseAnalytics.logEvent("admob_ad_click", null)
      }

      override fun onAdFailedToLoad(errorCode: Int) {
        viewModel.isProcessing = false
        viewModel.retryCount++
      }
    })
    builder.withNativeAdOptions(NativeAdOptions.Builder().setAdChoicesPlacement(NativeAdOptions.ADCHOICES_TOP_RIGHT).build())
    adLoader = builder.build()
    val adBuilder = AdRequest.Builder()
    adBuilder.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
    // Without consent to personalized ads, the npa extra asks AdMob for non-personalized ads.
    if (!setting.getBoolean(R.string.personalizedAds, false)) {
      val bundle = Bundle()
      bundle.putString("npa", "1")
      adBuilder.addNetworkExtrasBundle(AdMobAdapter::class.java, bundle)
    }
    // Requests up to 5 native ads in one call; isProcessing stays true until the ad callback
    // copies the loader state or a failure clears it.
    adLoader.loadAds(adBuilder.build(), 5)
    viewModel.isProcessing = true
  }

  /**
   * Any failure to decrypt shows the exit dialog, reports the error and yields an empty key.
   */
  override fun getBillingKey() =
      try {
        crypt.decrypt(certificate)
      } catch (e: Throwable) {
        showExitDialog(true)
        reportError(e)
        ""
      }

  override fun getSignatureKey() = adUnitId

  override fun getFragmentHash(): Int = projectId

  // @formatter:off
  var viewCache: HashMap<Int, View?>? = null
  /**
   * Views are looked up once and kept in the map; a null result is stored but looked up again on
   * the next call.
   */
  override fun findViewCached(id: Int): View? {
    if (viewCache == null) viewCache = HashMap()
    var view: View? = viewCache!![id]
    if (view == null) { view = findViewById(id); viewCache!![id] = view }
    return view
  }

  companion object {
    const val INITIAL_STATE = 0
  }
  // @formatter:on
}
