package app.garredor.ui

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Loads the stored extensions of the file type into the view model.
 */
suspend fun loadFileType(viewModel: MissingExtensionsViewModel, fileType: Int?) {
	if (fileType != null) {
		// A null file type loads nothing. Otherwise storage is read off the main thread.
		withContext(Dispatchers.IO) {
			val extensions = viewModel.storage3.getMedExtensions(fileType)
			viewModel.populateSelectedExtensions(extensions)
		}
	}
}
