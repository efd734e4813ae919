/*
 * Keeps the state for choosing file extensions. It caches a table of known file types in a private
 * field, keeps a map of selected file types keyed by extension, holds LiveData for the selected
 * extensions and the search query, and holds a flag read from storage. loadFileTypes builds the
 * table once. populateSelectedExtensions rebuilds the selection from that table and then publishes
 * the list. fileTypeFor looks in the selection first.
 */
package app.filetypes

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import app.gallery.repository.FileTypeListFetcher
import app.gallery.repository.RepositoryModule
import app.gallery.util.PrefsStore
import app.media.filetype.FileType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

abstract class ExtensionsViewModel(
    appFilterApp: Application,
    storage: PrefsStore,
    fileTypeRepository: RepositoryModule
) : AndroidViewModel(appFilterApp) {

    /**
     * Null until the first loadFileTypes call; after that, every call returns this same map.
     */
    private var fileTypes: HashMap<String, FileType>? = null
    val appFilterApp: Application = appFilterApp
    val storage: PrefsStore = storage
    val fileTypeRepository: RepositoryModule = fileTypeRepository
    var otherExtensionsEnabled: Boolean =
        storage.getBoolean2("other_ext", true)
    val selectedFileTypes = HashMap<String, FileType>()


    /**
     * Selected file extensions for the current view.
     */
    @JvmField
    val selectedExtensions = MutableLiveData<List<String>>(emptyList())

    /**
     * User search input query
     */
    @JvmField
    val query = MutableLiveData("")


    suspend fun loadFileTypes(): HashMap<String, FileType> {
        fileTypes?.apply {
            return this
        }

        // The table is built on the main dispatcher, then the result is kept for reuse.
        @Suppress("UNCHECKED_CAST")
        fileTypes = withContext(Dispatchers.Main, FileTypeListFetcher(null) as suspend CoroutineScope.() -> HashMap<String, FileType>)
        return fileTypes as HashMap<String, FileType>
    }

    /**
     *  Sets the current file extensions if they are non-empty.
     * */
    suspend fun populateSelectedExtensions(fileExtensions: List<String>?) {
        // A null or empty list leaves both the previous selection and the LiveData unchanged.
        if (fileExtensions.isNullOrEmpty()) return
        selectedFileTypes.clear()

        loadFileTypes().let { details ->
            fileExtensions.forEach { ext ->
                if (details.containsKey(ext)) {
                    // This is the same object that sits in the cached table, so setting the flags
                    // below also marks it in that table.
                    details[ext]!!
                } else {
                    FileType.fromExtension(ext)
                }.apply {
                    isSelected = true
                    isCustom = true
                }.also {
                    selectedFileTypes[ext] = it
                }
            }

            // Published only after every extension has an entry in selectedFileTypes.
            selectedExtensions.value = fileExtensions
        }
    }

    fun getMutableSelectedExtensions(): MutableList<String> {
        val value = selectedExtensions.value
        // A null or empty value gives a new list that is not linked to the LiveData.
        return if (value.isNullOrEmpty()) {
            ArrayList()
        } else {
            value as MutableList<String>
        }
    }

    companion object {
        fun fileTypeFor(
            viewModel: ExtensionsViewModel,
            extension: String
        ): FileType {
            // For example, "pdf" returns the selected entry if there is one; otherwise
            // FileType.fromExtension builds one.
            return if (viewModel.selectedFileTypes.containsKey(extension)) {
                viewModel.selectedFileTypes[extension]!!
            } else {
                FileType.fromExtension(extension)
            }
        }
    }
}
