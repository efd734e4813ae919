package app.filters

import android.app.Application
import android.app.Activity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.gallery.repository.BillingManager
import app.gallery.repository.FileFilterRepository
import app.gallery.util.PrefsStore
import app.gallery.util.Crypt
import app.gallery.util.TimeProvider
import com.google.android.gms.ads.formats.UnifiedNativeAd as k
import com.google.android.gms.ads.formats.UnifiedNativeAd

/**
 *
 * This class extends the [BaseViewModel] and holds the state of the main page.
 * It keeps a billing connection open while it lives and uses it to decide whether the quick finder is listed.
 *
 * @param appFilterApp The application-wide context.
 * @param fileFilterRepository The repository responsible for managing file filters.
 * @param storage The preferences store for storing and retrieving app settings.
 */
class MainViewModel(
        appFilterApp: Application,
        fileFilterRepository: FileFilterRepository,
        storage: PrefsStore
) : BaseViewModel(appFilterApp, fileFilterRepository, storage) {

    public var fileFilters: MutableList<k> = arrayListOf()
    public var selected: k? = null;
    public var pageIndex: Int = 0;
    public var lastRefreshTime: Int = 0
    public var retryCount: Int = 0;
    public var dirty: Boolean = false;

    private val _isLoading = MutableLiveData(false)
    val isLoading: LiveData<Boolean> = _isLoading

    /**
     * The connection opened in init is closed in onCleared, so these two calls must stay paired.
     */
    private val billingManager = BillingManager.getSyncedInstance(appFilterApp)

    init {
        billingManager.initialize()
    }

    /**
     * This must stay below billingManager, because property initializers run in declaration order.
     */
    val adsRemoved: LiveData<Boolean> = billingManager.adsRemoved

    override val isNotReady
        get() = adsRemoved.value == false

    override fun onCleared() {
        fileFilters.forEach { it.destroy() }
        billingManager.endConnection()
    }

    fun shouldRefresh(): Boolean {
        // Example: with lastRefreshTime 0, this passes once now() exceeds 900 and nothing is
        // processing.
        return !isProcessing
                && TimeProvider.now() - lastRefreshTime > 900
    }

    fun isNotEmpty(): Boolean = fileFilters.isNotEmpty()

    // The names GalleryActivity and GalleNor read: the native ads, the one on screen, the time of
    // the last loaded ad, the pending destroy, the loading flag, billing and its ready state.
    val nativeAds: MutableList<UnifiedNativeAd> get() = fileFilters
    var currentAd: UnifiedNativeAd?
        get() = selected
        set(value) { selected = value }
    var lastLoadTime: Int
        get() = lastRefreshTime
        set(value) { lastRefreshTime = value }
    var pendingDestroy: Boolean
        get() = dirty
        set(value) { dirty = value }
    val loading: MutableLiveData<Boolean> get() = _isLoading
    val billing: BillingManager get() = billingManager
    val ready: LiveData<Boolean> get() = adsRemoved

    // The detail view's auto-play choice for this session; null until one is made.
    var autoPlay: Boolean? = null

    val isReady: Boolean
        get() = ready.value == true

    fun hasItems(): Boolean = isNotEmpty()

    /**
     * Starts the remove-ads purchase: true when the flow started, false while billing is not
     * ready yet, null when billing is unavailable.
     */
    fun checkBilling(activity: Activity): Boolean? = billing.checkBilling(activity)

    /**
     * A stored purchase counts only when its signature verifies.
     */
    fun verifyPurchase(purchase: String?, signature: String?, crypt: Crypt): Boolean =
        purchase != null && signature != null && billing.verifySignature(purchase, signature)

}
