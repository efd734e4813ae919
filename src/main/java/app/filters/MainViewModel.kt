package app.filters

import android.app.Activity
import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.gallery.repository.BillingManager
import app.gallery.repository.FileFilterRepository
import app.gallery.util.PrefsStore
import app.gallery.util.Crypt
import app.gallery.util.TimeProvider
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

    public var nativeAds: MutableList<UnifiedNativeAd> = arrayListOf()
    public var currentAd: UnifiedNativeAd? = null;
    public var pageIndex: Int = 0;
    public var lastLoadTime: Int = 0
    public var retryCount: Int = 0;
    public var pendingDestroy: Boolean = false;

    val loading = MutableLiveData(false)
    val isLoading: LiveData<Boolean> = loading

    /**
     * The connection opened in init is closed in onCleared, so these two calls must stay paired.
     */
    val billing: BillingManager = BillingManager.getSyncedInstance(appFilterApp)

    init {
        billing.initialize()
    }

    /**
     * This must stay below billingManager, because property initializers run in declaration order.
     */
    val ready: LiveData<Boolean> = billing.adsRemoved

    val isReady: Boolean
        get() = ready.value == true

    override val isNotReady
        get() = ready.value == false

    override fun onCleared() {
        nativeAds.forEach { it.destroy() }
        billing.endConnection()
    }

    fun shouldRefresh(): Boolean {
        // Example: with lastLoadTime 0, this passes once now() exceeds 900 and nothing is
        // processing.
        return !isProcessing
                && TimeProvider.now() - lastLoadTime > 900
    }

    fun hasItems(): Boolean = nativeAds.isNotEmpty()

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
