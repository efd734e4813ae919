package app.garredor.ui

import app.gallery.util.DeleteEncryptedPdfThumbnailsTask
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Clears the stored PDF thumbnails in the background.
 */
suspend fun SettingsFragment.clearPdfPasswordsCoroutine(password: String) {
	// Throws if the fragment is detached, so it is taken before the IO switch.
	val context = requireContext()
	withContext(Dispatchers.IO) { DeleteEncryptedPdfThumbnailsTask(context, null).invokeSuspend(Unit) }
}
