package app.paint

import android.app.Application
import app.gallery.model.GalleryItem
import app.gallery.repository.SafRepository
import app.gallery.util.PrefsStore
import app.gallery.util.SafViewModel
import app.gallery.util.SettingsStore

class EditImageViewModel(
    val appFilterApp: Application,
    val safRepository: SafRepository,
    private val settings: SettingsStore,
    private val storage: PrefsStore
) : SafViewModel(appFilterApp, safRepository) {

    /**
     * Reading selectedItem before setUri assigns it throws UninitializedPropertyAccessException.
     */
    lateinit var selectedItem: GalleryItem
    /**
     * requestedName and askedPath must both be set before copyImageToFinalPath, which reads them
     * with !!.
     */
    var requestedName: String? = null
    var askedPath: String? = null

    var hasPendingEdit = false
}
