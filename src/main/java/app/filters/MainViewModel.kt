package app.filters

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.gallery.repository.BillingManager
import app.gallery.repository.FileFilterRepository
import app.gallery.util.PrefsStore
import app.gallery.util.TimeProvider
import j.f.b.c.a.u.k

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
        fileFilters.forEach { it.a() }
        billingManager.endConnection()
    }

    fun shouldRefresh(): Boolean {
        // Example: with lastRefreshTime 0, this passes once now() exceeds 900 and nothing is
        // processing.
        return !isProcessing
                && TimeProvider.now() - lastRefreshTime > 900
    }

    fun isNotEmpty(): Boolean = fileFilters.isNotEmpty()

}
