/*
 * Asks for confirmation before a preference action runs: the dialog message joins the given text
 * with a generic question. On yes, it launches action in the fragment's lifecycleScope and shows
 * the done message in the host GalleNor's snackbar.
 */
package app.garredor.ui

import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import androidx.preference.Preference
import com.gallenor.GalleNor
import com.gallenor.R
import com.gallenor.ui.settings.SettingsQuickFilterFragment
import kotlinx.coroutines.launch

class ConfirmClickListener(
    private val fragment: SettingsQuickFilterFragment,
    private val messageId: Int,
    private val action: suspend () -> Unit,
    private val doneMessageId: Int
) : Preference.OnPreferenceClickListener {

    override fun onPreferenceClick(preference: Preference): Boolean {
        AlertDialog.Builder(fragment.requireContext())
            .setMessage(fragment.getString(messageId) + "\n" + fragment.getString(R.string.generic_confirm_question))
            .setPositiveButton(R.string.yes) { _, _ ->
                fragment.lifecycleScope.launch {
                    // action runs in a coroutine, so the snackbar below appears right after the
                    // launch, without waiting for action to end.
                    action()
                }
                (fragment.activity as GalleNor).showSnackbar(
                    fragment.getString(
                        doneMessageId
                    ),
                    0
                ) {}
            }
            .setNegativeButton(R.string.dialog_cancel, null)
            .show()
        return true
    }
}
