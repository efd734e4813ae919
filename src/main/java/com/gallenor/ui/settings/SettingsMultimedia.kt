/*
 * Multimedia settings screen: tapping the install-codecs preference opens a list dialog, and
 * picking an entry shows a MissingExtensionsDialog built with that entry's index.
 */
package com.gallenor.ui.settings

import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentTransaction
import androidx.preference.Preference
import app.garredor.ui.BaseGalleryFragment
import app.garredor.ui.MissingExtensionsDialog
import com.gallenor.R

class SettingsMultimedia : BaseGalleryFragment(R.xml.multimedia_packages) {
    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        super.onCreatePreferences(savedInstanceState, rootKey)
        findPreference<Preference>(getString(R.string.refrence_install_multimedia_codecs))?.setOnPreferenceClickListener {
            val builder = AlertDialog.Builder(requireContext())
            // Entries come from the pref_open_file_action array; which is the picked entry's
            // position.
            builder.setItems(
                R.array.pref_open_file_action,
                DialogInterface.OnClickListener { _, which ->

                    val fm: androidx.fragment.app.FragmentManager = parentFragmentManager
                    val ft: FragmentTransaction = fm.beginTransaction()
                    // Removing an earlier extensions dialog first keeps a second pick from
                    // stacking two.
                    val prev = fm.findFragmentByTag("extensions")
                    if (prev != null) {
                        ft.remove(prev)
                    }
                    // Back then undoes the transaction, closing the dialog.
                    ft.addToBackStack(null)

                    // Create and show the dialog.
                    val newFragment = MissingExtensionsDialog(which)
                    // show adds the fragment under this tag and commits ft.
                    newFragment.show(ft, "extensions")
            })
            builder.show()
            true
        }
    }
}
