package app.paint

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.net.Uri
import androidx.lifecycle.viewModelScope
import app.gallery.model.GalleryItem
import app.gallery.repository.SafRepository
import app.gallery.util.PrefsStore
import app.gallery.util.SafViewModel
import app.gallery.util.SettingsStore
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.io.File

class EditImageViewModel(
    val appFilterApp: Application,
    safRepository: SafRepository,
    @JvmField val settings: SettingsStore,
    val storage: PrefsStore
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

    /** The editor reads [askedPath], [requestedName], [selectedItem], the app and the write check under these names too. */
    var hasPendingEdit by this::askedPath
    var pendingName by this::requestedName
    val item: GalleryItem get() = selectedItem
    val appContext: Application get() = appFilterApp
    fun requestWriteAccess(item: GalleryItem, action: (Boolean) -> Unit) = checkSafPermission(item, action)

    /** Storage access was settled (openCropper, or the path dialog cancelled): a crop result is taken. */
    @JvmField var imageReady = false

    /**
     * Set when the folder came from the forced path dialog: EditImage then keeps it as "edit_path"
     * for later sessions.
     */
    var rememberPath = false

    /** Reads the picture behind [input] into [selectedItem]; [callback] tells whether it could. */
    fun checkSafPermission(input: Uri, callback: (Boolean) -> Unit): Job = viewModelScope.launch {
        setUri(this@EditImageViewModel, input, callback)
    }

    /** [callback] runs on the main thread with whether [file] exists. */
    fun checkFile(file: File, callback: (Boolean) -> Unit): Job = viewModelScope.launch {
        fileExists(file, callback)
    }

    /** Copies the edited [file] to [askedPath]/[requestedName]; [callback] gets the new Uri (null on failure). */
    fun saveEdited(file: File, callback: (Uri?, GalleryItem) -> Unit): Job = viewModelScope.launch {
        copyImageToFinalPath(this@EditImageViewModel, file, callback)
    }

    fun showPathDialog(activity: Activity, path: String, force: Boolean = false, onResult: (Boolean) -> Unit) {
        rememberPath = force
        pendingPath = path
        showPathDialog(activity = activity, path = path, destructive = force) { onResult(it == true) }
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?, onGranted: () -> Unit): Job =
        handlePermissionResponse(requestCode, resultCode, data, onGranted)
}
