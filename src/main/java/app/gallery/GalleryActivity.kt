/*
 * Runs the app's main screen: a navigation drawer lists gallery filters, and one fragment
 * container shows whichever entry is selected. Subclasses supply the keys, views and billing
 * details through the abstract members. onCreate must finish its setup before anything else runs,
 * because it assigns viewModel, adapter and the two Crypt fields that later calls read. navigate
 * is the central path: it throttles repeated calls, closes the drawer, builds a fragment for the
 * request, stores the request in viewModel.selectedNavItem and swaps the fragment in. The toolbar,
 * back handling and drawer all read that stored selection, and the companion holds screen sizes
 * shared by every instance.
 */
package app.gallery

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ShortcutInfo
import android.content.pm.ShortcutManager
import android.graphics.Point
import android.graphics.drawable.Icon
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.Spanned
import android.util.DisplayMetrics
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.gallenor.GalleNorApplication
import com.gallenor.R
import com.gallenor.ui.intro.IntroActivity
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.behavior.SwipeDismissBehavior
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.perf.FirebasePerformance
import app.gallery.ext.checkReadStoragePermission
import app.gallery.ext.getCertificateHash
import app.gallery.ext.getDeviceInfo
import app.gallery.ext.getShortcutIntent
import app.gallery.ext.isStoragePermissionGranted
import app.gallery.ext.isViewVisibleOnScreen
import app.gallery.ext.logError
import app.gallery.ext.onPermissionResult
import app.gallery.ext.openLink
import app.gallery.ext.sendEmail
import app.gallery.ext.toHtml
import app.gallery.ext.visible
import app.gallery.ext.waitAndDoDefault
import app.media.filetype.ActionRequest
import app.gallery.model.FileType
import app.gallery.model.FileFilterNavigation
import app.gallery.model.FilterFilterKey
import app.media.filetype.FilterType
import app.gallery.model.SnackBarMessage
import app.gallery.model.repository.FileDataSource
import app.gallery.repository.FileFilterRepository
import app.about.AboutFragment
import app.gallery.filter.AdvancedGalleryFragment
import app.gallery.ui.create.FilterFragment
import app.gallery.ui.SecondaryGalleryFragment
import app.filters.FilterAdapter
import app.filters.MainViewModel
import app.garredor.ui.BaseGalleryFragment
import app.garredor.ui.SettingsFragment
import app.gallery.util.AnalyticsTracker
import app.gallery.util.AppConfig
import app.gallery.util.AppFlags
import app.gallery.util.ContextRegistrar
import app.gallery.util.Crypt
import app.gallery.util.HashEncoder
import app.gallery.util.PrefsStore
import app.gallery.util.RateLimiter
import app.gallery.util.SettingsStore
import app.gallery.util.ThumbnailUtil
import app.gallery.util.isPackageInstalled
import app.gallery.util.openOrShare
import app.gallery.util.popup.FloatingPopup
import javax.inject.Inject
import kotlin.math.abs
import kotlin.random.Random
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Main activity hosting the navigation drawer and the gallery fragments.
 */
abstract class GalleryActivity : AppCompatActivity() {

    /**
     * Static state shared by all instances. The four sizes stay 0 until an onCreate gets past the
     * intro redirect, and each later onCreate overwrites them.
     */
    companion object {
        @JvmField var screenWidth = 0
        @JvmField var screenHeight = 0
        @JvmField var minScreenSize = 0
        @JvmField var maxScreenSize = 0
        /**
         * Assigned only in the fallback branch of onCreate, when getRealSize throws; otherwise it
         * stays null.
         */
        @JvmField var displayMetrics: DisplayMetrics? = null
        // Java callers read the two sizes in getter form too.
        @JvmStatic fun getMinScreenSize() = minScreenSize
        @JvmStatic fun getMaxScreenSize() = maxScreenSize
        /**
         * Same value as minScreenSize, read under this name.
         */
        val MIN_SCREEN_SIZE get() = minScreenSize
        // The activity last created and not yet destroyed.
        @JvmField var instance: GalleryActivity? = null
        /**
         * One key set created with the companion. Its strings match the extra name and preference
         * prefix this file reads directly ("com.gallenor.action", "remote_snack_").
         */
        val filterId = FilterFilterKey("filterId", "com.gallenor.action", 9, "remote_snack_", 2)
        // Java callers read the key set under this name.
        @JvmField val KEYS = filterId

        // Two Java callers use Kotlin's static $default call form: each set bit of mask leaves
        // that parameter to its default (bit 1: the second parameter, and so on).
        @JvmStatic fun `updateNavigationListDefaults$default`(activity: GalleryActivity, needsShortcuts: Boolean, onReady: (() -> Unit)?, mask: Int, marker: Any?): Job =
            activity.updateNavigationList(needsShortcuts, if (mask and 2 != 0) null else onReady)

        /**
         * Each mask bit restores a default. Bit 2 makes controlTimeLimit true, bit 4 makes
         * showDrawerOnce false, bit 8 makes query null and bit 16 makes type EVERYTHING; a null
         * type also becomes EVERYTHING. For example, mask 24 clears the query and sets type
         * EVERYTHING, while the two flags pass through as given.
         */
        @JvmStatic fun `performAction$default`(activity: GalleryActivity, item: ActionRequest, controlTimeLimit: Boolean, showDrawerOnce: Boolean, query: String?, type: String?, mask: Int, marker: Any?) =
            activity.navigate(item, if (mask and 2 != 0) true else controlTimeLimit, if (mask and 4 != 0) false else showDrawerOnce,
                if (mask and 8 != 0) null else query, if (mask and 16 != 0 || type == null) FileType.EVERYTHING.name else type)
    }

    // Injected dependencies
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * Handed to FilterAdapter in onCreate.
     */
    @Inject
    lateinit var fileFilterRepository: FileFilterRepository
    @Inject
    lateinit var setting: SettingsStore
    /**
     * Preference store for this screen's flags and counters, such as intro_shown,
     * pending_update_shortcuts, drawer_open, old_version_dialog and the remote_snack_ show counts.
     */
    @Inject
    lateinit var storage: PrefsStore
    /**
     * Receives the events for navigation, shortcuts, snackbars, purchases and contact actions.
     */
    @Inject
    lateinit var analytics: AnalyticsTracker

    /**
     * Built from the application context in onCreate and passed to analytics.appInstalled. It is
     * unassigned on the intro-redirect path, so reading it there throws.
     */
    lateinit var crypt: Crypt
    /**
     * Built from the certificate hash in onCreate. It decrypts the signature key in
     * verifyInstallation and is passed to purchase verification.
     */
    lateinit var cryptCertificate: Crypt
    /**
     * Created in onCreate after the layout is set, with backPressListener added. onDestroy removes
     * the listener, and the safe-call lets that run when onCreate returned early.
     */
    var floatingPopup: FloatingPopup? = null

    // View model and adapter
    lateinit var viewModel: MainViewModel
    /**
     * Shows the drawer's navigation items. navigate calls notifyDataSetChanged so the selected row
     * is redrawn.
     */
    lateinit var adapter: FilterAdapter

    /**
     * Keyed throttle shared by navigate ("navigate"), navigateIfNoFragment ("nav_if_no_fragment")
     * and setSelectMode ("setSelectMode0" or "setSelectMode1"). Each caller returns early when
     * tryAcquire gives false.
     */
    val debouncer = RateLimiter()
    /**
     * Set from getBillingKey() in onCreate.
     */
    var appId: String? = null

    /**
     * Grows each time navigate is throttled and shrinks on each allowed gallery navigation. Each
     * unit adds 750 ms to the next throttle window.
     */
    var navigateRetries = 0

    /**
     * Receives a height from backPressListener, and from setSelectMode through its own parameter.
     */
    var forcedScrollListener: ((Int) -> Unit)? = null
    // Java callers set the keyboard-height callback as forcedScrollCallback.
    var forcedScrollCallback: ((Int) -> Unit)?
        get() = forcedScrollListener
        set(value) { forcedScrollListener = value }
    /**
     * The snackbar most recently built by makeSnackbar, kept so navigate can dismiss it. The
     * remote snackbar built in onCreate is not stored here.
     */
    var snackbar: Snackbar? = null
    /**
     * False only until the first updateNavigationList call in onCreate, so only that call can
     * rebuild launcher shortcuts.
     */
    var navigationListReady = false

    /**
     * Forwards the popup's back-press height to forcedScrollListener; nothing happens while that
     * listener is null.
     */
    val backPressListener = object : FloatingPopup.BackPressListener {
        override fun onBackPressed(height: Int) {
            forcedScrollListener?.invoke(height)
        }
    }

    /**
     * Builds the snackbar but does not show it. Duration 0 is Snackbar.LENGTH_LONG, and actionText
     * 0 leaves out the action button.
     */
    @JvmOverloads
    fun makeSnackbar(
        text: Spanned,
        actionText: Int = R.string.snackbar_ok,
        duration: Int = 0,
        view: View? = null,
        action: () -> Unit
    ): Snackbar {
        // A null view falls back to the main constraint layout as the snackbar's anchor.
        val snackbar = Snackbar.make(view ?: findViewById<View>(R.id.main_constraint_layout), text, duration)
        snackbar.setActionTextColor(ContextCompat.getColor(this, R.color.snack_tint))
        if (actionText != 0) {
            snackbar.setAction(snackbar.context.getText(actionText)) { action.invoke() }
        }
        this.snackbar = snackbar
        return snackbar
    }

    /**
     * An encrypted value; verifyInstallation requires it to decrypt with cryptCertificate to
     * exactly packageName.
     */
    abstract fun getSignatureKey(): String
    abstract fun setupViews()
    abstract fun isBillingSupported(): Boolean
    abstract fun getBillingKey(): String
    /**
     * Compared with HashEncoder's output in verifyInstallation.
     */
    abstract fun getCertificateName(): String
    /**
     * Compared in navigate with the hash code of the certificate hash plus "fragment".
     */
    abstract fun getFragmentHash(): Int

    /**
     * Chooses the onResume branch: without ads the billing connection starts, with ads a delayed
     * purchase check may run. It also decides whether ad-type remote snackbars are suppressed.
     */
    open fun isAdSupported() = false

    /**
     * Called once during `onCreate` after the views are set up.
     */
    open fun onAppReady(appCreated: Boolean) {}

    /**
     * Called from onCreate through setupFonts, after setupViews.
     */
    open fun setupNavigation() {}

    /**
     * Called from onCreate through setupSort, right after setupNavigation.
     */
    open fun setupListeners() {}

    // The names onCreate calls them by.
    private fun setupFonts() = setupNavigation()

    private fun setupSort() = setupListeners()

    /**
     * Both values come from the view model's billing store under the keys "purchase" and
     * "signature"; either may be null.
     */
    fun getPurchase(): String? {
        return viewModel.billing.getString("purchase")
    }

    fun getSignature(): String? {
        return viewModel.billing.getString("signature")
    }

    // Kotlin callers read both as properties.
    @get:JvmName("purchaseValue") val purchase: String? get() = getPurchase()
    @get:JvmName("signatureValue") val signature: String? get() = getSignature()

    /**
     * True when the view model reports ready, or otherwise has items.
     */
    fun isPurchased(): Boolean {
        return viewModel.isReady || viewModel.hasItems()
    }

    /**
     * Verification happens in the view model, using the certificate-based Crypt.
     */
    fun verifyPurchase(purchase: String?, signature: String?): Boolean {
        return viewModel.verifyPurchase(purchase, signature, cryptCertificate)
    }

    /**
     * Uses the remote link when it is nonblank, otherwise the built-in string resource.
     */
    fun showAdvancedVideoHelp(isAd: Boolean) {
        analytics.createAdvancedHelp(isAd)
        var link = AppConfig.advancedCreateLink.value
        if (link.isBlank()) {
            link = getString(R.string.ad_create_advanced_video)
        }
        openLink(link)
    }

    /**
     * Acts only for the "com.gallenor.find" action with a query extra. It removes the query and
     * type extras before navigating, so a later onResume does not repeat the search. It returns
     * true only when it navigated, and it skips the throttle because controlTimeLimit is false.
     */
    fun handleFindIntent(): Boolean {
        if (intent?.action != "com.gallenor.find") {
            return false
        }
        val query = intent?.getStringExtra("query")
        return if (query != null) {
            val type = intent?.getStringExtra("type") ?: FileType.EVERYTHING.name
            intent?.removeExtra("query")
            intent?.removeExtra("type")
            navigate(ActionRequest.Quick(FilterType.QUICK_FINDER, null), false, false, query, type)
            true
        } else {
            false
        }
    }

    /**
     * True only when the app bar's behavior is an AppBarLayout.Behavior at offset 0, which is its
     * unscrolled position. Any other behavior type gives false.
     */
    fun isAppBarCollapsed(): Boolean {
        val appBar: AppBarLayout = findViewById(R.id.app_bar_layout)
        val behavior = (appBar.layoutParams as CoordinatorLayout.LayoutParams).behavior
        return behavior is AppBarLayout.Behavior && behavior.topAndBottomOffset == 0
    }

    /**
     * Persisted flag; in navigate it picks AdvancedGalleryFragment over FilterFragment for new
     * filters.
     */
    fun isAdvancedMode(): Boolean {
        return storage.getBoolean2("create_advanced_mode", false)
    }

    /**
     * Runs in lifecycleScope, so it is cancelled with the activity. It loads the items, submits
     * them to the drawer adapter, passes them to a visible FragmentCallback, then runs onReady.
     * Only after that does it rebuild launcher shortcuts, when asked and on API 25 or above.
     */
    @JvmOverloads
    fun updateNavigationList(needsShortcuts: Boolean, onReady: (() -> Unit)? = null): Job = lifecycleScope.launch {
        val (items, galleries) = viewModel.getNavigationItems()
        adapter.submitList(items)
        val visible = getCurrentFragment()
        if (visible != null && visible.isVisible && visible is FragmentCallback) {
            visible.updateItems(items)
        }
        onReady?.invoke()
        analytics.selectableItems(galleries.size)
        if (needsShortcuts && Build.VERSION.SDK_INT >= 25) {
            val shortcutManager = getSystemService(ShortcutManager::class.java)
            if (shortcutManager != null) {
                // Keep one slot for the favorites shortcut.
                var numberGalley = AppConfig.numberGalleryShortcuts.value
                // For example, with 5 slots and a configured 6, numberGalley becomes 4. Seven
                // galleries are then sorted and trimmed to 4, and FAVORITES makes 5.
                val total = shortcutManager.maxShortcutCountPerActivity - 1
                if (numberGalley > total) {
                    numberGalley = total
                }
                // Sorting happens only when galleries must be dropped; otherwise the list keeps
                // its original order.
                val galleryList = if (galleries.size > numberGalley)
                    galleries.sortedWith(ItemComparator()).subList(0, numberGalley)
                else galleries
                val intentQueue: MutableList<ShortcutInfo> =
                    galleryList.map { it.toShortcut(this@GalleryActivity) }.toMutableList()
                intentQueue.add(
                    ShortcutInfo.Builder(this@GalleryActivity, "FAVORITES")
                        .setShortLabel(getString(R.string.shortcut_favorites)).setLongLabel(getString(R.string.shortcut_favorites))
                        .setIcon(Icon.createWithResource(this@GalleryActivity, R.drawable.ic_sort_heart)).setIntent(
                            getShortcutIntent("FAVORITES", null)
                        ).build()
                )
                // With fewer galleries than slots, NEW_GALLERY fills one. For example, 2 galleries
                // and 4 slots give 2 + FAVORITES + NEW_GALLERY = 4, which never exceeds the
                // platform maximum.
                if (galleryList.size < numberGalley) {
                    intentQueue.add(
                        ShortcutInfo.Builder(this@GalleryActivity, "NEW_GALLERY")
                            .setShortLabel(getString(R.string.menu_create_gallery)).setLongLabel(getString(R.string.menu_new_gallery))
                            .setIcon(Icon.createWithResource(this@GalleryActivity, R.drawable.ic_add_shortcut)).setIntent(
                                getShortcutIntent("NEW_GALLERY", null)
                            ).build()
                    )
                }
                try {
                    // setDynamicShortcuts returns false when the platform refuses the update. The
                    // stored flag then stays true, and the next fresh onCreate retries; any
                    // exception stores true as well.
                    val pendingUpdate: Boolean = !shortcutManager.setDynamicShortcuts(intentQueue)
                    storage.putBoolean2("pending_update_shortcuts", pendingUpdate)
                } catch (t: Throwable) {
                    storage.putBoolean2("pending_update_shortcuts", true)
                    logError(t)
                }
            }
        }
    }

    /**
     * Stores the flag, then reopens the current entry after the default delay so the new-filter
     * screen matches the mode.
     */
    fun setAdvancedMode(isAdvanced: Boolean) {
        storage.putBoolean2("create_advanced_mode", isAdvanced)
        waitAndDoDefault {
            navigateToCurrent()
        }
    }

    /**
     * Returns null when nothing is selected; otherwise it navigates with the default throttling.
     */
    fun navigateToCurrent(): Unit? = viewModel.selectedNavItem?.let { navigate(it) }

    // The shown gallery loads again: its entry is opened anew.
    fun reloadGallery() {
        navigateToCurrent()
    }

    /**
     * Returns silently only if every check passes: the decrypted key equals packageName, the
     * domain and short-name strings fit the literal package, and the encoded certificate hash
     * equals getCertificateName(). Any mismatch or exception opens the close-only exit dialog.
     */
    fun verifyInstallation() {
        try {
            if (packageName == cryptCertificate.decrypt(getSignatureKey())) {
                val appNameDomain = getString(R.string.app_name_domain)
                if ("com.gallenor".startsWith(appNameDomain)) {
                    val appNameShort = getString(R.string.app_name_short)
                    if ("com.gallenor".endsWith(appNameShort)
                        && "com.gallenor".contains(".")
                        && HashEncoder.encode(abs((getCertificateHash() + "com.gallenor").hashCode())) == getCertificateName()
                    ) {
                        return
                    }
                }
            }
            showExitDialog(true)
        } catch (t: Throwable) {
            logError(t)
            showExitDialog(true)
        }
    }

    /**
     * After the permission result is handled, a granted storage permission lets a pending find
     * intent run straight away.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        onPermissionResult(this, requestCode, grantResults)
        if (isStoragePermissionGranted()) {
            handleFindIntent()
        }
    }

    /**
     * Debounced for one second. It does nothing if a selection exists and either no gallery id was
     * asked for or the selection is already that gallery. Otherwise it opens the latest or
     * requested gallery, throttling only when no id was given.
     */
    fun navigateIfNoFragment(galleryId: Long?) {
        if (!debouncer.tryAcquire("nav_if_no_fragment", 1000)) {
            return
        }
        val currentItem = viewModel.selectedNavItem
        if (currentItem != null && (galleryId == null ||
                (currentItem is ActionRequest.Item && currentItem.filter.id == galleryId))) {
            return
        }
        viewModel.withLatestGallery(true, galleryId) { latestItem ->
            if (latestItem != null) {
                if (galleryId != null && latestItem is ActionRequest.Item) {
                    analytics.shortcutOpened(false, latestItem.filter.type.name)
                }
                navigate(latestItem, galleryId == null)
            }
        }
    }

    /**
     * The fragment currently in the container, or null before the first navigate.
     */
    fun getCurrentFragment(): Fragment? {
        return supportFragmentManager.findFragmentById(R.id.fragment_container_view)
    }

    // Kotlin callers read the shown fragment as a property.
    @get:JvmName("currentFragmentValue") val currentFragment: Fragment? get() = getCurrentFragment()

    // A view by id; subclasses may keep a cache of them.
    open fun findViewCached(id: Int): View? = findViewById(id)

    /**
     * onResume runs after this, so the find and shortcut extras it reads come from the new intent.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // A brand new intent is now assigned to this activity.
        setIntent(intent)
    }

    /**
     * Opening and closing both use the start-side drawer of the layout's DrawerLayout.
     */
    fun openDrawer() {
        val drawerLayout: DrawerLayout = findViewById(R.id.drawer_layout)
        drawerLayout.openDrawer(GravityCompat.START)
    }

    fun closeDrawer() {
        val drawerLayout: DrawerLayout = findViewById(R.id.drawer_layout)
        drawerLayout.closeDrawer(GravityCompat.START)
    }

    /**
     * Clears instance only when it still points here, so a newer activity's reference is kept.
     */
    override fun onDestroy() {
        super.onDestroy()
        floatingPopup?.removeListener(backPressListener)
        if (instance === this) instance = null
    }

    /**
     * Registration is paired by AppFlags.registerOnStart: when true it follows onStart and onStop,
     * otherwise onResume and onPause.
     */
    override fun onPause() {
        if (!AppFlags.registerOnStart) {
            ContextRegistrar.unregister(applicationContext)
        }
        floatingPopup?.onHostPause()
        super.onPause()
    }

    override fun onStop() {
        if (AppFlags.registerOnStart) {
            ContextRegistrar.unregister(applicationContext)
        }
        super.onStop()
    }

    override fun onStart() {
        if (AppFlags.registerOnStart) {
            ContextRegistrar.register(applicationContext)
        }
        super.onStart()
    }

    /**
     * Back is tried in this order: close an open drawer, the fragment's first handler, expand the
     * app bar and tell the fragment, the fragment's second handler, default back for a
     * BaseGalleryFragment. After that, a gallery, favorites or quick finder entry finishes the
     * activity, and anything else opens the latest gallery or finishes when there is none.
     */
    override fun onBackPressed() {
        val fragment = getCurrentFragment()
        val fragmentCallback: FragmentCallback? =
            if (fragment != null && fragment.isVisible && fragment is FragmentCallback) fragment else null
        val openNavItem: ActionRequest? = viewModel.selectedNavItem
        val drawerLayout: DrawerLayout = findViewById(R.id.drawer_layout)
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            closeDrawer()
        } else if (fragmentCallback == null || !fragmentCallback.onBackPressedFirst()) {
            if (!isAppBarCollapsed()) {
                collapseAppBar()
                fragmentCallback?.onCollapsed()
            } else {
                // Fragment has the focus. Give the event to the fragment.
                if (fragmentCallback == null || !fragmentCallback.onBackPressedSecondary()) {
                    // Normal back button behavior.
                    if (getCurrentFragment() is BaseGalleryFragment) {
                        // The transaction in navigate is not added to the back stack, so default
                        // back here has no fragment to pop.
                        super.onBackPressed()
                    } else {
                        if (openNavItem is ActionRequest.Item) {
                            finish()
                        } else if (openNavItem is ActionRequest.Quick &&
                            (openNavItem.type == FilterType.FAVORITES || openNavItem.type == FilterType.QUICK_FINDER)) {
                            finish()
                        } else {
                            // Last option
                            viewModel.withLatestGallery(false, null) { latest ->
                                if (latest == null) {
                                    finish()
                                } else {
                                    // Navigates without throttling, so back is never swallowed by
                                    // the navigate throttle.
                                    navigate(latest, false)
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * The setup order matters: injection, the intro redirect, theme, view model, layout, Crypt
     * fields, consent, subclass views, drawer and adapter, navigation list, screen sizes, popup,
     * then the delayed snackbar.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set before a possible redirect; onDestroy clears it in that case too.
        instance = this
        (application as GalleNorApplication).appComponent.inject(this)
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
        var hasNavigated = false
        // A find intent skips the intro check, so searches open the gallery directly.
        if (intent?.action == "com.gallenor.find") {
            // Ignore.
        } else if (!storage.getBoolean2("intro_shown", false)) {
            // Show the intro first.
            startActivity(Intent(this, IntroActivity::class.java))
            // Finishing with a zero-duration transition means the intro appears without this
            // screen being shown first.
            finish()
            overridePendingTransition(0, 0)
            hasNavigated = true
        }
        if (hasNavigated) {
            // Returns before viewModel, adapter and the Crypt fields are assigned. Because
            // finish() was called inside onCreate, the platform goes straight to onDestroy, which
            // touches only nullable fields.
            return
        }
        setTheme(R.style.GalleryTheme_NoActionBar)
        // Must come before setContentView and the adapter, both of which need the view model.
        viewModel = ViewModelProvider(this, viewModelFactory).get(MainViewModel::class.java)
        setContentView(R.layout.activity_gallery)
        // Starting by setting crypt.
        crypt = Crypt(applicationContext)
        cryptCertificate = Crypt(getCertificateHash())
        // Performance collection is on only when the user opted in and the remote config does not
        // disable it. For example, opt-in true with disablePerformance true turns it off.
        AppConfig.fetch {
            FirebasePerformance.getInstance().isPerformanceCollectionEnabled =
                setting.getBoolean3(R.string.preference_allow_performance_key, false) && !AppConfig.disablePerformance.value
        }
        applyConsentSettings()
        // Read through the subclass once per creation.
        appId = getBillingKey()
        setupViews()
        setupFonts()
        setupSort()
        // Icon 0 gives the back arrow, whose click opens the drawer.
        setToolbarNavigation(0, null)
        // Tapping the title closes an open drawer. It opens the drawer only when nothing is
        // selected or the selection is ready.
        findViewById<TextView>(R.id.toolbar_title).setOnClickListener {
            val drawer: DrawerLayout = findViewById(R.id.drawer_layout)
            if (drawer.isDrawerOpen(GravityCompat.START)) {
                closeDrawer()
            } else {
                val navItem = viewModel.selectedNavItem
                if (navItem == null || !navItem.isNotReady) {
                    openDrawer()
                }
            }
        }
        val drawerLayout: DrawerLayout = findViewById(R.id.drawer_layout)
        val actionBarDrawerToggle = ActionBarDrawerToggle(
            this,
            drawerLayout,
            R.string.open_nav,
            R.string.close_nav
        )
        // The toggle is only registered as a listener; this method never calls syncState.
        drawerLayout.addDrawerListener(actionBarDrawerToggle)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeButtonEnabled(true)
        val navFilterList: RecyclerView = findViewById(R.id.nav_filter_list)
        navFilterList.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        adapter = FilterAdapter(this, viewModel, fileFilterRepository, storage)
        // The same RecyclerView that received its layout manager above.
        findViewById<RecyclerView>(R.id.nav_filter_list).adapter = adapter
        // Both handlers forward clicks: the sort image to the sort text, and the extension row to
        // the sort animation.
        findViewById<ImageView>(R.id.img_sort).setOnClickListener {
            findViewById<TextView>(R.id.txt_sort_by).performClick()
        }
        findViewById<View>(R.id.view_sort_by_extension).setOnClickListener {
            findViewById<LottieAnimationView>(R.id.anim_sort_by).performClick()
        }
        // On a fresh instance navigationListReady is false here, so shortcuts are rebuilt only if
        // an earlier attempt left pending_update_shortcuts true.
        updateNavigationList(!navigationListReady && storage.getBoolean2("pending_update_shortcuts", false))
        navigationListReady = true

        // getRealSize includes system bars. If it throws, the metrics fallback is used, and that
        // is the only place displayMetrics is set.
        try {
            val h1 = Point()
            windowManager.defaultDisplay.getRealSize(h1)
            screenWidth = h1.x
            screenHeight = h1.y
        } catch (t: Throwable) {
            val metrics = DisplayMetrics()
            displayMetrics = metrics
            windowManager.defaultDisplay.getMetrics(metrics)
            screenWidth = metrics.widthPixels
            screenHeight = metrics.heightPixels
        }

        // For example, 2400 by 1080 gives min 1080 and max 2400; a square screen gives the same
        // value to both.
        val smaller = if (screenWidth > screenHeight) screenHeight else screenWidth
        val larger = if (screenWidth < screenHeight) screenHeight else screenWidth
        minScreenSize = smaller
        maxScreenSize = larger

        val popup = FloatingPopup(this)
        floatingPopup = popup
        popup.addListener(backPressListener)

        // Show a remote or promotional snackbar once the first screen has settled.
        waitAndDoDefault(2500) {
            // The snackbar continues only when an item is selected and that item reports
            // isNotReady, and only while needsReload is still false.
            val item = viewModel.selectedNavItem
            if (item == null || !item.isNotReady) {
                return@waitAndDoDefault
            }
            if (viewModel.needsReload) {
                return@waitAndDoDefault
            }
            // The remote config message wins. Without one, and only when billing is supported, a
            // built-in message for a missing "com.gallenor.finder" package is used, shown for 7500
            // ms.
            var remoteMessage: SnackBarMessage? = AppConfig.remoteSnack.value
            if (remoteMessage == null && isBillingSupported()) {
                if (!isPackageInstalled(packageManager, "com.gallenor.finder")) {
                    remoteMessage = SnackBarMessage(
                        -1, false,
                        getString(R.string.file_finder_message),
                        getString(R.string.file_finder_action),
                        7500,
                        getString(R.string.market_link, "com.gallenor.finder")
                    )
                }
            }
            // Ad messages are shown only when ads are unsupported; other messages always pass this
            // check.
            if (remoteMessage != null && (!remoteMessage.isAd || !isAdSupported())) {
                val showCount = storage.getInt2("remote_snack_" + remoteMessage.id, 0)
                // Counts 0, 1 and 2 pass, so each message id shows at most three times. Setting
                // needsReload stops the block from showing another message while the flag stays
                // true.
                if (showCount <= 2) {
                    viewModel.needsReload = true
                    setRemoteSnackCount(remoteMessage.id, showCount + 1)
                    val behavior = BaseTransientBottomBar.Behavior()
                    behavior.setSwipeDirection(SwipeDismissBehavior.SWIPE_DIRECTION_ANY)
                    val snackbar = Snackbar.make(
                        findViewById<View>(R.id.main_constraint_layout),
                        remoteMessage.message.toHtml(),
                        Snackbar.LENGTH_INDEFINITE
                    )
                    // The indefinite length passed to make is replaced by the message's own
                    // duration.
                    snackbar.setDuration(remoteMessage.durationMs)
                    snackbar.setBehavior(behavior)
                    // The click handler gets the message and this activity; AddTagClickListener is
                    // the alias declared at the end of the file.
                    snackbar.setAction(remoteMessage.button, AddTagClickListener(remoteMessage, this))
                    snackbar.show()
                    analytics.trackSnackAd(false, remoteMessage.id)
                }
            }
        }

        onAppReady(true)

        analytics.appInstalled(storage, crypt)
    }

    /**
     * The version checks run first, and a blocking minimum version stops everything else. Then
     * come installation verification, the popup resume, receiver registration, storage-dependent
     * routing, and billing or the purchase check.
     */
    override fun onResume() {
        super.onResume()
        updateToolbarForItem()
        AppCompatDelegate.setDefaultNightMode((application as GalleNorApplication).settings.getNightMode())
        // Stop when this build is older than the minimum supported version.
        val blocked: Boolean
        // Below the minimum, the close-only dialog shows and the method returns. Otherwise a newer
        // latest version shows the continue dialog once per version: for latest 1410 with 0
        // stored, it shows and stores 1410, and later resumes skip it.
        if (1400 < AppConfig.minVersion.value) {
            showExitDialog(true)
            blocked = true
        } else {
            if (1400 < AppConfig.latestVersion()) {
                if (storage.getInt2("old_version_dialog", 0) != AppConfig.latestVersion()) {
                    storage.putInt2("old_version_dialog", AppConfig.latestVersion())
                    showExitDialog(false)
                }
            }
            blocked = false
        }
        if (blocked) {
            return
        }
        // Runs on every resume that gets past the version check.
        verifyInstallation()
        floatingPopup?.onHostResume()
        if (!AppFlags.registerOnStart) {
            ContextRegistrar.register(applicationContext)
        }
        if (isStoragePermissionGranted()) {
            if (!setting.getPreferences().contains(setting.context.getString(R.string.preference_cache_size_key))) {
                // Pick the first cache size above a fifth of the free space, capped at 500.
                val maxCacheMb = ThumbnailUtil.getFreeCacheSpaceMb(this) / 5L
                // For example, with 1200 MB free the limit is 240, and values 100, 250, 500 pick
                // 250. If no value qualifies, nothing is stored, and a non-numeric value makes
                // toInt throw.
                val cacheSizes = resources.getStringArray(R.array.preferences_cache_size_values)
                for (cacheSize in cacheSizes) {
                    val size = cacheSize.toInt()
                    if (size > maxCacheMb || size >= 500) {
                        setting.setCacheSize(cacheSize)
                        break
                    }
                }
            }
            // A find intent takes priority. Otherwise the shortcut extra is read and removed so
            // the same shortcut action runs only once.
            if (!handleFindIntent()) {
                val intentAction = intent?.getStringExtra("com.gallenor.action")
                intent?.removeExtra("com.gallenor.action")
                when (intentAction) {
                    "NEW_GALLERY" -> {
                        analytics.shortcutOpened(false, "create")
                        navigate(ActionRequest.Quick(FilterType.NEW_FILTER, null))
                    }
                    "FAVORITES" -> {
                        analytics.shortcutOpened(false, "favorites")
                        navigate(ActionRequest.Quick(FilterType.FAVORITES, null))
                    }
                    "GALLERY" -> {
                        // A missing or non-positive id is ignored, leaving the current screen as
                        // it is.
                        val galleryId = intent.getLongExtra("id", 0L)
                        if (galleryId > 0) {
                            navigateIfNoFragment(galleryId)
                        }
                    }
                    else -> navigateIfNoFragment(null)
                }
            }
        } else {
            // Without storage permission nothing is routed; onRequestPermissionsResult handles a
            // find intent once permission is granted.
            checkReadStoragePermission()
        }
        // Without ads the billing connection starts. With ads, on a random half of resumes, a
        // purchase check runs after 3 seconds, and a failed check opens the close-only dialog.
        if (!isAdSupported()) {
            viewModel.billing.startConnection()
        } else if (Random.nextBoolean()) {
            waitAndDoDefault(3000) {
                if (isAdSupported() && !verifyPurchase(getPurchase(), getSignature())) {
                    showExitDialog(true)
                }
            }
        }
    }

    fun setSelectMode(galleryTitle: String?, searchMode: Boolean, numberOfSelectedItems: Int, closeAction: () -> Unit, onForcedScroll: (Int) -> Unit) {
        // Counts above 1 are not debounced, so each new count reaches the toolbar. Counts 0 and 1
        // have their own keys.
        if (numberOfSelectedItems <= 1 && !debouncer.tryAcquire("setSelectMode$numberOfSelectedItems", 250)) {
            return
        }
        // Count 0 restores the normal toolbar and its enter-always scroll flags. Any other count
        // shows the close icon, the selection colour and a count title, and switches to
        // exit-until-collapsed.
        val collapsingToolbar = findViewById<CollapsingToolbarLayout>(R.id.collapsing_toolbar)
        val collapsingToolbarLayoutParams = collapsingToolbar.layoutParams as AppBarLayout.LayoutParams
        if (numberOfSelectedItems == 0) {
            // No arguments gives the back icon, which opens the drawer.
            setToolbarNavigation()
            updateToolbarForItem()
            if (galleryTitle != null) {
                val title = findViewById<TextView>(R.id.toolbar_title)
                title.text = galleryTitle
            }
            findViewById<TextView>(R.id.toolbar_title).visible = !searchMode
            findViewById<EditText>(R.id.find_toolbar).visible = searchMode
            // The clear button appears only in search mode and only when the search field has
            // text.
            findViewById<ImageView>(R.id.clear_find_toolbar).visible = searchMode && !findViewById<EditText>(R.id.find_toolbar).text.isBlank()
            collapsingToolbarLayoutParams.scrollFlags = AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL or AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS or AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS_COLLAPSED or AppBarLayout.LayoutParams.SCROLL_FLAG_SNAP
        } else {
            setToolbarNavigation(2, closeAction)
            // Computed before the flags change below. It is true only when both toolbar views are
            // off screen and the enter-always flags are still set.
            val adjustScroll = !findViewById<EditText>(R.id.find_toolbar).isViewVisibleOnScreen &&
                !findViewById<TextView>(R.id.toolbar_title).isViewVisibleOnScreen &&
                collapsingToolbarLayoutParams.scrollFlags == AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL or AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS or AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS_COLLAPSED or AppBarLayout.LayoutParams.SCROLL_FLAG_SNAP
            (findViewById<Toolbar>(R.id.toolbar)).setBackgroundColor(ContextCompat.getColor(this, R.color.select_toolbar))
            // The search field and its clear button stay visible only when no gallery title was
            // passed.
            findViewById<EditText>(R.id.find_toolbar).visible = galleryTitle == null
            findViewById<ImageView>(R.id.clear_find_toolbar).visible = galleryTitle == null
            with(findViewById<TextView>(R.id.toolbar_title)) {
                textSize = 15f
                // The plural is chosen by the count, and the same count fills the placeholder.
                setText(resources.getQuantityString(R.plurals.toolbar_title_select_mode, numberOfSelectedItems, numberOfSelectedItems))
                visible = true
            }
            if (adjustScroll) {
                // The callback gets the toolbar height so the caller can scroll the toolbar back
                // into view.
                onForcedScroll(findViewById<Toolbar>(R.id.toolbar).height)
            }
            collapsingToolbarLayoutParams.scrollFlags =
                AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL or AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED or AppBarLayout.LayoutParams.SCROLL_FLAG_SNAP
        }
    }

    /**
     * Writes the key in the form remote_snack_<id>, which is the key onCreate reads back.
     */
    fun setRemoteSnackCount(id: Int, times: Int) {
        storage.putInt2("remote_snack_$id", times)
    }

    /**
     * Runs in every onCreate; crash collection stays off unless the preference is true.
     */
    fun applyConsentSettings() {
        analytics.applyConsent(setting)
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(
            setting.getBoolean3(R.string.preference_allow_crash_key, false)
        )
    }

    /**
     * With no selection, or one that is not ready, the title is cleared, which shows
     * toolbar_holder. Otherwise the selection is treated as a Quick request: a new filter that has
     * a filterId shows the edit label, and the fab appears for new filters.
     */
    fun updateToolbarForItem() {
        val currentItem: ActionRequest? = viewModel.selectedNavItem
        if (currentItem == null || currentItem.isNotReady) {
            setToolbarTitle(null)
            return
        }
        currentItem as ActionRequest.Quick
        setToolbarTitle(getString(
            if (currentItem.type == FilterType.NEW_FILTER && currentItem.filterId != null) R.string.menu_edit_gallery
            else currentItem.type.labelRes))
        if (currentItem.type == FilterType.NEW_FILTER) {
            findViewById<View>(R.id.fab_button).visible = true
        }
        findViewById<TextView>(R.id.toolbar_title).visible = true
        findViewById<EditText>(R.id.find_toolbar).visible = false
        findViewById<ImageView>(R.id.clear_find_toolbar).visible = false
    }

    /**
     * Resets the toolbar colour and hides the fab. toolbar_holder is visible only for a null
     * title, and a blank title keeps the previous text.
     */
    fun setToolbarTitle(title: String?) {
        (findViewById<Toolbar>(R.id.toolbar)).setBackgroundColor(
            ContextCompat.getColor(
                this, R.color.colorPrimary))
        findViewById<View>(R.id.fab_button).visible = false
        findViewById<View>(R.id.toolbar_holder).visible = title == null
        with(findViewById<TextView>(R.id.toolbar_title)) {
            textSize = 18f
            if (!title.isNullOrBlank()) {
                setText(title)
            }
        }
    }

    /**
     * Shares a market link for the "com.gallenor" package. Any failure to start the chooser is
     * swallowed.
     */
    fun shareApp(isAd: Boolean) {
        analytics.recommendApp(isAd)
        val title = getString(R.string.app_name)
        val share = Intent(Intent.ACTION_SEND)
        share.setType("text/plain")
        share.putExtra(Intent.EXTRA_SUBJECT, title)
        share.putExtra(
            Intent.EXTRA_TEXT,
            getString(
                R.string.share_msg,
                getString(R.string.market_link, "com.gallenor")
            )
        )
        try {
            startActivity(Intent.createChooser(share, title))
        } catch (t: Throwable) {
            // Ignore
        }
    }

    /**
     * Locks the orientation while the dialog is open. In close-only mode the dialog cannot be
     * cancelled, and both the OK button and dismissal finish the activity. Otherwise continuing or
     * dismissing restores sensor orientation, and the install button opens the store link in
     * either mode.
     */
    fun showExitDialog(closeOnly: Boolean) {
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_NOSENSOR
        val builder = AlertDialog.Builder(this)
        builder.setMessage(
            if (closeOnly) R.string.dialog_close
            else R.string.dialog_unavailable_reinstall
        )
        builder
            .setPositiveButton(
                R.string.dialog_install
            ) { _, _ ->
                openOrShare(this, link = true)
            }
            .setNegativeButton(
                when (closeOnly) {
                    true -> R.string.ok
                    else -> R.string.dialog_continue
                }
            ) { _, _ ->
                if (closeOnly) {
                    finish()
                } else {
                    requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR
                }
            }
            .setCancelable(!closeOnly)
            .setOnDismissListener {
                if (closeOnly) {
                    finish()
                } else {
                    requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR
                }
            }
        builder.show()
    }

    /**
     * A busy data source drops the call entirely. Gallery requests are throttled, the drawer is
     * settled after a delay, and the request picks the fragment. The selection, adapter and
     * toolbar are updated before the container's fragment is replaced.
     */
    @JvmOverloads
    fun navigate(
        item: ActionRequest,
        controlTimeLimit: Boolean = true,
        showDrawerOnce: Boolean = false,
        query: String? = null,
        type: String = FileType.EVERYTHING.name
    ) {
        if (FileDataSource.isBusy) {
            return
        }
        if (controlTimeLimit && item is ActionRequest.Item) {
            // Throttle repeated navigation to galleries.
            val retryTime = navigateRetries * 750L + 500L
            if (!debouncer.tryAcquire("navigate", retryTime)) {
                ++navigateRetries
                if (navigateRetries > 2) {
                    Toast.makeText(this, R.string.navigation_retry_message, Toast.LENGTH_LONG).show()
                    navigateRetries = 1
                }
                return
            } else if (navigateRetries > 0) {
                --navigateRetries
            }
        }
        // Dismisses the snackbar built by makeSnackbar, if any.
        snackbar?.dismiss()
        analytics.navigated(this, item)
        FirebaseCrashlytics.getInstance()
        // showDrawerOnce opens the drawer only the first time ever, recorded under drawer_open;
        // every other call closes it.
        waitAndDoDefault {
            if (showDrawerOnce) {
                if (!storage.getBoolean2("drawer_open", false)) {
                    openDrawer()
                    storage.putBoolean2("drawer_open", true)
                } else {
                    closeDrawer()
                }
            } else {
                closeDrawer()
            }
        }
        // On one call in three, the fragment-hash check runs, and a mismatch sends the user to the
        // About screen instead.
        if (Random.nextInt(3) == 0 && (getCertificateHash() + "fragment").hashCode() != getFragmentHash()) {
            navigate(ActionRequest.Quick(FilterType.ABOUT, null))
            return
        }
        // A gallery item gets a fragment for its id. The quick finder gets query (empty if null)
        // and type. Preset types load their preset id. Types handled by neither branch fall to the
        // when. ITEM_ID starts billing instead, and other types return without changing the
        // selection.
        val fragment: Fragment =
            if (item is ActionRequest.Item) {
                createFilterFragment(item.filter.id)
            } else {
                item as ActionRequest.Quick
                if (item.type == FilterType.QUICK_FINDER) {
                    SecondaryGalleryFragment().apply {
                        arguments = bundleOf(
                            "query" to (query ?: ""),
                            "type" to type
                        )
                    }
                } else item.type.preset?.let {
                    createFilterFragment(it.presetId)
                } ?: when (item.type) {
                    FilterType.NEW_FILTER -> if (isAdvancedMode() || item.filterId != null) {
                        AdvancedGalleryFragment().apply {
                            item.filterId?.let {
                                arguments = bundleOf("filterId" to it.toLong())
                            }
                        }
                    } else FilterFragment()
                    FilterType.SETTINGS -> SettingsFragment(item.filterId)
                    FilterType.ABOUT -> AboutFragment()
                    FilterType.ITEM_ID -> {
                        checkBilling("main_menu")
                        return
                    }
                    else -> return
                }
            }
        // Only gallery items and favorites are remembered as the latest filter.
        if (item is ActionRequest.Item) {
            viewModel.saveLatestUsedFilter(item.filter.id)
        } else if (item is ActionRequest.Quick &&
            item.type == FilterType.FAVORITES) {
            // Favorites are saved under a reserved filter id.
            viewModel.saveLatestUsedFilter(-13L)
        }
        // Set before updateToolbarForItem, which reads it.
        viewModel.selectedNavItem = item
        adapter.notifyDataSetChanged()
        updateToolbarForItem()
        // The fragment is replaced under the tag "fragment" with the enter and exit animations.
        // The transaction is not added to the back stack.
        val transaction = supportFragmentManager.beginTransaction()
        transaction.setCustomAnimations(
            R.anim.enter_transition_animation,  // enter
            R.anim.exit_transition_animation,  // exit
            0,  // popEnter
            0
        )
        val frameId = R.id.fragment_container_view
        transaction.replace(frameId, fragment, "fragment").commit()
    }

    /**
     * Expands the bar with animation, which puts it back at offset 0, the state isAppBarCollapsed
     * tests.
     */
    fun collapseAppBar() {
        val appBar: AppBarLayout = findViewById(R.id.app_bar_layout)
        appBar.setExpanded(true, true)
    }

    /**
     * Implemented by fragments that want the drawer's item updates and back events. Both back
     * methods return true when they consumed the event.
     */
    interface FragmentCallback {
        fun updateItems(items: List<ActionRequest>)
        fun onCollapsed()
        fun onBackPressedFirst(): Boolean
        fun onBackPressedSecondary(): Boolean
    }

    /**
     * The result has three states: true means a purchase was started, false means a purchase is
     * pending, and null means billing is unavailable. Each state gets its own analytics event or
     * toast.
     */
    fun checkBilling(screen: String): Boolean? {
        val billing = viewModel.checkBilling(this)
        if (billing == true) {
            analytics.purchase(false, screen)
        } else if (billing == false) {
            Toast.makeText(this, R.string.purchase_pending, Toast.LENGTH_LONG).show()
        } else if (billing == null) {
            analytics.purchaseIncompatible()
            Toast.makeText(this, R.string.billing_no_service, Toast.LENGTH_LONG).show()
        }
        return billing
    }

    // The names Java callers use.
    fun sendFeedback(isAd: Boolean) = contactSupport(isAd)

    fun handleLink(link: String) = openAppLink(link)

    /**
     * The mail body carries URL-encoded device info, and the configured address is used twice.
     */
    fun contactSupport(isAd: Boolean) {
        analytics.contact(isAd)
        sendEmail("mailto:" + AppConfig.email.value + "?body=" + Uri.encode(getDeviceInfo()), AppConfig.email.value)
    }

    /**
     * A few keywords map to screens or billing. An empty link does nothing, and any other string
     * opens as a link.
     */
    fun openAppLink(link: String) {
        when (link) {
            "CREATE" -> navigate(ActionRequest.Quick(FilterType.NEW_FILTER, null))
            "REMOVE_ADS" -> checkBilling("local_ad")
            "" -> return
            "SETTINGS" -> navigate(ActionRequest.Quick(FilterType.SETTINGS, null))
            else -> openLink(link)
        }
    }

    /**
     * Every filter or preset screen is a SecondaryGalleryFragment that receives its id as the
     * "filterId" argument.
     */
    fun createFilterFragment(filterId: Long): SecondaryGalleryFragment {
        return SecondaryGalleryFragment().apply {
            arguments = bundleOf("filterId" to filterId)
        }
    }

    /**
     * Turns the text into HTML, builds it through makeSnackbar so navigate can dismiss it, and
     * shows it.
     */
    @JvmOverloads
    fun showSnackbar(
        text: String,
        actionText: Int = R.string.snackbar_ok,
        duration: Int = 0,
        view: View = findViewById<View>(R.id.main_constraint_layout),
        action: () -> Unit
    ): Snackbar {
        val snackbar = makeSnackbar(text.toHtml(), actionText, duration, view, action)
        snackbar.show()
        return snackbar
    }

    // The forms Kotlin callers use: duration and view left to their defaults.
    fun showSnackbarWithDefaults(text: String, actionText: Int, action: () -> Unit): Snackbar =
        showSnackbar(text, actionText, action = action)

    // The form Kotlin callers use: no close action.
    fun setToolbarNavigationDefaults(icon: Int = 0) = setToolbarNavigation(icon)

    /**
     * Icon 1 shows the drawer icon and acts as back. Icon 2 shows the close icon and runs
     * closeAction. Any other value shows the back arrow, which opens the drawer. Each call also
     * sets the toolbar as the support action bar.
     */
    @JvmOverloads
    fun setToolbarNavigation(icon: Int = 0, closeAction: (() -> Unit)? = null) {
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        val iconRes = when (icon) {
            1 -> R.drawable.ic_drawer
            2 -> R.drawable.ic_close
            else -> R.drawable.ic_back
        }
        toolbar.setNavigationIcon(iconRes)
        setSupportActionBar(toolbar)
        when (icon) {
            1 -> toolbar.setNavigationOnClickListener { onBackPressed() }
            2 -> toolbar.setNavigationOnClickListener { closeAction?.invoke() }
            else -> toolbar.setNavigationOnClickListener { openDrawer() }
        }
    }

}

// The names this file gives a gallery's id, kind and launcher shortcut, and the snackbar's link
// handler.
private val FileFilterNavigation.id: Long get() = filterId
/**
 * The gallery's kind comes from its fileType.
 */
private val FileFilterNavigation.type: FileType get() = fileType
/**
 * Building a launcher shortcut goes through createShortcut with the given context.
 */
private fun FileFilterNavigation.toShortcut(context: Context): ShortcutInfo = createShortcut(context)
/**
 * The remote snackbar's action listener in onCreate is a ShareClickListener under this name.
 */
private typealias AddTagClickListener = ShareClickListener
