/*
 * Holds the raw browser's state. Each new directory value drives both the file list and the
 * breadcrumb through switchMap, replacing the loads started for the old value. navigateTo sets
 * previousDirectory before directory, so the breadcrumb loader reads the remembered deeper path.
 * The folder coroutines read and write these same fields.
 */
package app.ui.browseraw

import android.app.Application
import android.net.Uri
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.gallery.model.FileName
import app.gallery.repository.SafRepository
import java.io.File

class BrowseRawViewModel(
    appFilterApp: Application,
    val safRepository: SafRepository
) : AndroidViewModel(appFilterApp) {

    @JvmField
    var mode: Int = 0

    val directory = MutableLiveData<File?>(null)

    var currentDirectory: LiveData<File?> = directory

    @JvmField
    var previousDirectory: File? = null

    @JvmField
    var pendingUri: Uri? = null

    @JvmField
    var createdFolder: File? = null

    @JvmField
    var undoFolder: File? = null

    /**
     * Evaluated once at construction, not re-read.
     */
    @JvmField
    val hasPermission = safRepository.isOpenTreeSupported

    @JvmField
    val contents = currentDirectory.switchMap(
        object : Function1<File?, LiveData<List<FileName?>>> {
            override fun invoke(p1: File?): LiveData<List<FileName?>> {
                // The builder passes its own scope to the function that FilesLoadCoroutine
                // returns.
                return liveData<List<FileName?>> { FilesLoadCoroutine(p1, this@BrowseRawViewModel)(this) }
            }
        }
    )

    @JvmField
    val breadcrumb = currentDirectory.switchMap(
        object : Function1<File?, LiveData<List<FileName?>>> {
            override fun invoke(p1: File?): LiveData<List<FileName?>> {
                return liveData<List<FileName?>> {
                    BreadcrumbLoader(this@BrowseRawViewModel, p1, this)
                }
            }
        }
    )

    fun createFolder(name: String?, callback: (Int) -> Unit) {
        // Runs in viewModelScope, so the creation is cancelled if the view model is cleared.
        viewModelScope.launch { CreateFolderCoroutine(this@BrowseRawViewModel, name, callback) }
    }

    fun navigateTo(dir: File?) {
        // Remember the deeper directory while its path still contains the current one
        previousDirectory = when {
            previousDirectory != null ->
                if (previousDirectory!!.absolutePath.contains(currentDirectory.value?.absolutePath ?: ""))
                    previousDirectory else currentDirectory.value
            else -> currentDirectory.value
        }
        directory.value = when {
            dir == null -> null
            // isDirectory checks the file system, so a file or missing path falls back to its
            // parent: /a/b/photo.jpg shows /a/b.
            dir.isDirectory -> dir
            else -> dir.parentFile
        }
    }
}
