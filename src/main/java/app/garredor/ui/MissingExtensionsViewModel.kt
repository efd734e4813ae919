/*
 * Extends ExtensionsViewModel with the file type the dialog is editing and direct access to the
 * preference store it writes.
 */
package app.garredor.ui

import android.app.Application
import app.filetypes.ExtensionsViewModel
import app.gallery.repository.RepositoryModule
import app.gallery.util.PrefsStore

class MissingExtensionsViewModel(
	appFilterApp: Application,
	fileTypeRepository: RepositoryModule,
	storage: PrefsStore) : ExtensionsViewModel(appFilterApp, storage, fileTypeRepository) {

	val storage3 = storage
	var selectedFileType: Int? = null
}
