/*
 * Main settings screen that inflates R.xml.preferences, sets click handlers for feedback and, when
 * ads are not supported, for billing, and reacts to preference changes. onResume registers the
 * fragment as a SharedPreferences listener and onPause unregisters it, so
 * onSharedPreferenceChanged runs only between the two. Each changed key is compared with string
 * resources and sent to one action: theme, debug clearing, security reset, limit summary, consent
 * or mobile ads.
 */
package app.garredor.ui

import android.content.SharedPreferences
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.lifecycleScope
import androidx.preference.ListPreference
import androidx.preference.Preference
import androidx.preference.PreferenceCategory
import app.gallery.util.KeyStore
import app.util.formatNumber
import com.bumptech.glide.Glide
import com.gallenor.GalleNor
import com.gallenor.R
import com.google.android.material.snackbar.Snackbar
import kotlinx.coroutines.launch

/**
 * Settings fragment.
 */
class SettingsFragment : HighlightPreferenceFragment, SharedPreferences.OnSharedPreferenceChangeListener {

    companion object { const val ZERO = 0 }

    constructor() : super(null)
    constructor(settingsId: String?) : super(settingsId)

    /**
     * The host activity is cast once on first use and then cached. A host that is not a
     * GalleNor throws ClassCastException here.
     */
    private val galleNorLazy by lazy { activity as GalleNor }
    /**
     * Every GalleNor access goes through this getter, so the cast in galleNorLazy runs at most
     * once per fragment instance.
     */
    fun getGalleNor(): GalleNor = galleNorLazy

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.preferences, rootKey)
        findPreference<Preference>(getString(R.string.key_send_feedback))?.setOnPreferenceClickListener {
            getGalleNor().sendFeedback(false)
            true
        }
    }

    /**
     * Reads the stored string for key, falling back to "10000", parses it as an Int and puts the
     * formatted number into the ListPreference summary. A stored value that is not a decimal
     * integer throws NumberFormatException.
     */
    private fun updateLimitSummary(key: String) {
        val limit = preferenceScreen.sharedPreferences
            .getString(key, "10000")!!.toInt().formatNumber()
        preferenceScreen.findPreference<ListPreference>(key)
            ?.setSummary(getString(R.string.pref_summary_filter_limit, limit))
    }

    override fun onPause() {
        super.onPause()
        // This pairs with the registration at the end of onResume, so changes made while the
        // screen is paused do not reach this listener.
        preferenceScreen.sharedPreferences.unregisterOnSharedPreferenceChangeListener(this)
        // Consent is applied when the user leaves the screen, using GalleNor's current setting.
        getGalleNor().analytics.applyConsent(getGalleNor().setting)
    }

    private var toast: Toast? = null

    /**
     * Cancelling the previous toast first stops repeated debug changes from queueing several long
     * toasts.
     */
    private fun showToast() {
        toast?.cancel()
        toast = Toast.makeText(
            requireContext(),
            R.string.pref_run_again,
            Toast.LENGTH_LONG
        )
        toast?.show()
    }

    override fun onResume() {
        super.onResume()
        // The summary is refreshed on every resume because no listener was registered while the
        // screen was paused.
        val key = getString(R.string.key_disable_sorting)
        updateLimitSummary(key)

        // When isAdSupported is false, the remove-ads preference starts billing with the
        // "settings" source. Otherwise the purchases category is hidden.
        if (!getGalleNor().isAdSupported()) {
            findPreference<Preference>(getString(R.string.key_remove_ads))?.setOnPreferenceClickListener {
                getGalleNor().checkBilling("settings")
                true
            }
        } else {
            //Hide billing category
            val category =
                findPreference<PreferenceCategory>(getString(R.string.key_manage_purchases))
            if (category?.isVisible == true) {
                category.isVisible = false
            }
        }
        preferenceScreen.sharedPreferences.registerOnSharedPreferenceChangeListener(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences, key: String) {
        if (key == getString(R.string.pref_key_theme)) {
            val context = requireContext()
            val themePref = sharedPreferences.getString(
                context.getString(R.string.pref_key_theme),
                null
            )

            // Light and dark map directly. Any other value, null included, follows the system on
            // Android 10 and later. Older versions copy the night bits of the current
            // configuration: UI_MODE_NIGHT_YES gives MODE_NIGHT_YES, and an undefined value gives
            // MODE_NIGHT_AUTO_BATTERY.
            val nightMode = when (themePref) {
                context.getString(R.string.pref_theme_light) -> AppCompatDelegate.MODE_NIGHT_NO
                context.getString(R.string.pref_theme_dark) -> AppCompatDelegate.MODE_NIGHT_YES
                else -> {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
                        AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
                    else {
                        val currentNightMode = context.resources.configuration.uiMode
                        when (currentNightMode and Configuration.UI_MODE_NIGHT_MASK) {
                            Configuration.UI_MODE_NIGHT_NO -> AppCompatDelegate.MODE_NIGHT_NO
                            Configuration.UI_MODE_NIGHT_YES -> AppCompatDelegate.MODE_NIGHT_YES
                            else -> AppCompatDelegate.MODE_NIGHT_AUTO_BATTERY
                        }
                    }
                }
            }
            AppCompatDelegate.setDefaultNightMode(nightMode)
        } else if (key == getString(R.string.pref_key_cleardebug)) {
            // Only the "all" choice shows the warning, a cancelable dialog with a single OK
            // button.
            if (preferenceScreen.sharedPreferences
                    .getString(key, "") == getString(R.string.pref_key_cleardebug_all)
            )
                AlertDialog.Builder(preferenceScreen.context).setTitle(R.string.pref_cleardebug)
                    .setMessage(R.string.pref_clear_debug_warn)
                    .setPositiveButton(R.string.ok, null)
                    .setCancelable(true)
                    .show()
        } else if (key == getString(R.string.pref_key_security)) {
            val securityPairs = preferenceScreen.sharedPreferences.getStringSet(key, null)
            if (securityPairs != null) {
                var changeMade = false
                // "P" resets the crypt key in KeyStore and empties Glide's in-memory image cache.
                if (securityPairs.contains("P")) {
                    val application = getGalleNor().application

                    //Reset key
                    KeyStore.resetCrypt(application)
                    //Clear memory cache
                    Glide.get(application).clearMemory()
                    changeMade = true
                }
                var pdfPasswordCleared = false
                if (securityPairs.contains("T")) {
                    //Clear stored passwords
                    KeyStore.clearResourcePasswords()
                    //Delete the thumbnails of password-protected PDFs
                    lifecycleScope.launch {
                        // The coroutine runs in the fragment's lifecycleScope, so the code below
                        // continues before it finishes.
                        clearPdfPasswordsCoroutine("")
                    }
                    pdfPasswordCleared = true
                }

                // Removing the key at once empties the multi-select, so the same choice can be
                // picked again. The removal fires this listener again for key, but getStringSet
                // then returns null and nothing happens.
                preferenceScreen.sharedPreferences.edit().remove(key).apply()
                if (changeMade || pdfPasswordCleared) {
                    // Only "T" selects pref_reset_downloaded_all, only "P" selects
                    // pref_reset_downloaded_password, and both select
                    // pref_reset_downloaded_all_password.
                    val message = requireContext().getString(
                        when {
                            !changeMade -> R.string.pref_reset_downloaded_all
                            !pdfPasswordCleared -> R.string.pref_reset_downloaded_password
                            else -> R.string.pref_reset_downloaded_all_password
                        }
                    )
                    val snackbar = getGalleNor().showSnackbar(message, 0, action = UnitProvider.UNIT_PROVIDER)
                    // Reloads the screen when the snackbar goes, so the list shows no stale choice.
                    snackbar.addCallback(SnackbarCallback(this, message))
                    // This second callback removes key again once the snackbar is dismissed.
                    snackbar.addCallback(
                        object : Snackbar.Callback() {
                            override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
                                preferenceScreen.sharedPreferences.edit().remove(key).apply()
                            }
                        }
                    )
                }
            }
        } else if (key == getString(R.string.key_disable_sorting))
            updateLimitSummary(key)
        else if (key == getString(R.string.key_user_consent))
            // User consent, differential privacy and debug consent changes all re-run
            // applyConsentSettings. The two debug keys also show the run-again toast.
            getGalleNor().applyConsentSettings()
        else if (key == getString(R.string.key_consent_diff_privacy))
            getGalleNor().applyConsentSettings()
        else if (key == getString(R.string.key_debug_consent)) {
            getGalleNor().applyConsentSettings()
            showToast()
        } else if (key == getString(R.string.key_debug_mobile_ads)) {
            getGalleNor().initMobileAds()
            showToast()
        }
    }

    /**
     * Clearing a highlight does nothing on this screen.
     */
    override fun clearHighlight() {}
}
