/*
 * Base intro screen that injects dependencies, gets its view model, wires four consent check boxes
 * into public flags and starts the opening animation; subclasses supply setupContent. When a
 * permission result arrives and storage permission is granted, it asks the view model to load
 * suggested galleries and animates into the layout cloned from c_start_no_permissions. introStep
 * moves from 0 to 1 one second after creation, then to 2 on reveal.
 */
package app.intro

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.text.util.Linkify
import android.view.View
import android.transition.AutoTransition
import android.transition.TransitionManager
import android.widget.Button
import android.widget.CheckBox
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.lifecycle.ViewModelProvider
import com.airbnb.lottie.LottieAnimationView
import com.gallenor.GalleNorApplication
import com.gallenor.R
import app.gallery.util.AnalyticsTracker
import app.gallery.util.AppConfig
import app.lifecycle.toHtml
import app.util.fadeAnimateDo
import app.util.isStoragePermissionGranted
import app.util.onPermissionResult
import app.util.postDelayedAction
import app.util.setVisible
import javax.inject.Inject

/**
 * [IntroBaseActivity] is the base class for the intro screen.
 * It wires the consent check boxes and reveals the rest of the screen once storage permission is granted.
 *
 */
abstract class IntroBaseActivity : AppCompatActivity() {
    /**
     * Is 0 at start, 1 once the one-second delay posted in onCreate fires, and 2 after
     * revealContent.
     */
    @JvmField var introStep = 0
    private var permissionsGranted = false
    /**
     * The consent flags change only through the check box listeners, so each keeps its default
     * until its box is toggled: false here, true for the three below.
     */
    @JvmField var childAdsEnabled = false
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    @Inject
    lateinit var analytics: AnalyticsTracker

    lateinit var viewModel: IntroViewModel
    @JvmField var analyticsEnabled = true
    @JvmField var crashReportsEnabled = true
    @JvmField var personalizeAdsEnabled = true

    private val introConstraints = ConstraintSet()

    private val viewCache = HashMap<Int, View?>()

    /**
     * getOrPut treats a null value as absent, so an id with no view is searched again on every
     * call.
     */
    fun findCachedView(id: Int): View? = viewCache.getOrPut(id) { findViewById(id) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(2131492893)
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
        (application as GalleNorApplication).appComponent.inject(this)

        viewModel = ViewModelProvider(this, viewModelFactory)
            .get(IntroViewModel::class.java)

        // Holds the target constraints that revealContent applies later; the current layout is
        // left unchanged here.
        introConstraints.clone(this, R.layout.c_start_no_permissions)

        findViewById<TextView>(R.id.txt_slogan).text = getString(R.string.slogan).toHtml()

        // If setting the movement method throws, the text is reset to the plain read_accept string
        // and its web URLs are linkified instead.
        try {
            findViewById<TextView>(R.id.txt_read_accept).movementMethod = LinkMovementMethod.getInstance()
        } catch (e: Throwable) {
            findViewById<TextView>(R.id.txt_read_accept).setText(R.string.read_accept)
            Linkify.addLinks(findViewById<TextView>(R.id.txt_read_accept), Linkify.WEB_URLS)
            findViewById<TextView>(R.id.txt_read_accept).linksClickable = true
        }

        findViewById<Button>(R.id.btn_intro).setOnClickListener(IntroNextClick(this))

        findViewById<ConstraintLayout>(R.id.intro_constraint).postDelayedAction(1000) { introStep = 1 }

        // Each label toggles its box, which fires the box's change listener, so a flag is updated
        // through that single path whether the box or its text is tapped.
        val checkCrashReport = findViewById<CheckBox>(R.id.check_crash_report)
        val txtCrashReports = findViewById<TextView>(R.id.txt_crash_reports)
        checkCrashReport.setOnCheckedChangeListener { _, checked -> crashReportsEnabled = checked }
        txtCrashReports.setOnClickListener { checkCrashReport.isChecked = !(checkCrashReport.isChecked) }

        val checkStats = findViewById<CheckBox>(R.id.check_stats)
        val txtStats = findViewById<TextView>(R.id.txt_stats)
        checkStats.setOnCheckedChangeListener { _, checked -> analyticsEnabled = checked }
        txtStats.setOnClickListener { checkStats.isChecked = !(checkStats.isChecked) }

        val checkPersonalizeAds = findViewById<CheckBox>(R.id.check_personalize_ads)
        val txtPersonalizeAds = findViewById<TextView>(R.id.txt_personalize_ads)
        checkPersonalizeAds.setOnCheckedChangeListener { _, checked -> personalizeAdsEnabled = checked }
        txtPersonalizeAds.setOnClickListener { checkPersonalizeAds.isChecked = !(checkPersonalizeAds.isChecked) }

        val checkChild = findViewById<CheckBox>(R.id.check_child)
        val txtChild = findViewById<TextView>(R.id.txt_child)
        checkChild.setOnCheckedChangeListener { _, checked -> childAdsEnabled = checked }
        txtChild.setOnClickListener { checkChild.isChecked = !(checkChild.isChecked) }

        // This is an open call, so a subclass override runs here during onCreate, before
        // setupContent.
        hideRemoveAdsButton()
        // The opening animation: the logo plays, the slogan fades in and the texts move into place.
        findViewById<ConstraintLayout>(R.id.intro_constraint).post { IntroLayoutAnimator(this).invoke() }
        // Runs last in onCreate, after the view model and all listeners are in place.
        setupContent()
    }

    fun revealContent() {

        introStep = 2

        val introConstraint = findViewById<ConstraintLayout>(R.id.intro_constraint)
        // Removing the layout's own transition leaves only the 1250 ms AutoTransition to animate
        // the constraint change.
        introConstraint.layoutTransition = null

        TransitionManager.beginDelayedTransition(
            findViewById<ConstraintLayout>(R.id.intro_constraint),
            AutoTransition().apply { duration = 1250 }
        )
        introConstraints.applyTo(findViewById<ConstraintLayout>(R.id.intro_constraint))

        findViewById<LottieAnimationView>(R.id.stats).playAnimation()

        // Uses the same 1250 ms as the layout transition so the button text changes in step with
        // it.
        findViewById<Button>(R.id.btn_intro).fadeAnimateDo(1250) { it.setText(R.string.go) }

        findViewById<TextView>(R.id.txt_no_files_send).text = getString(R.string.no_files_send, AppConfig.email.value)
        findViewById<TextView>(R.id.txt_no_files_send).setVisible(true)
    }

    open fun hideRemoveAdsButton() {
        findViewById<TextView>(R.id.txt_remove_ads).setVisible(false)
    }

    /** What a subclass does with the remove-ads text in place of hiding it. */
    open fun hideRemoveAdsText() {}

    abstract fun setupContent()

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        onPermissionResult(requestCode, grantResults)

        // Reveal depends on the actual permission state rather than grantResults, so any later
        // result while permission is held runs the initialization and reveal again.
        if (isStoragePermissionGranted()) {
            viewModel.initSuggestedGalleries()

            revealContent()
        }
    }

}
