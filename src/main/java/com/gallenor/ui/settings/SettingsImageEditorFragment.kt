/*
 * Image-editing settings screen whose quality seek bar title shows the quality percent, set when
 * the screen opens and on every change.
 */
package com.gallenor.ui.settings

import android.os.Bundle
import androidx.preference.Preference
import androidx.preference.SeekBarPreference
import app.lifecycle.toHtml
import app.garredor.ui.BaseGalleryFragment
import com.gallenor.R

class SettingsImageEditorFragment : BaseGalleryFragment(R.xml.image_editing_preferences) {
    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        super.onCreatePreferences(savedInstanceState, rootKey)

        val keyId = getString(R.string.key_image_edit_quality)

        // With no such seek bar in the XML, no title logic runs.
        val pref = findPreference<SeekBarPreference>(keyId) ?: return

        pref.onPreferenceChangeListener = Preference.OnPreferenceChangeListener { pref, value ->
            pref.setProgressTitle(value)
            true
        }

        // initial value
        pref.setProgressTitle(preferenceScreen.sharedPreferences.getInt(keyId, 7))
    }

    fun Preference.setProgressTitle(newValue: Any) {
        // Each step is 5 percent above 50: the default step 7 gives 50 + 7 * 5 = 85.
        val value = 50 + (newValue as Int) * 5
        title = (getString(R.string.cp_editmenu_quality) + " <b>$value</b>%").toHtml()
    }
}
