package app.ui.browseraw

import androidx.lifecycle.LiveDataScope
import app.gallery.model.FileName
import app.gallery.repository.BrowseFilesFunction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

/**
 * Coroutine that loads the contents of a selected [File].
 * This will be performed asynchronously.
 */
class FilesLoadCoroutine constructor(private val file: File?, private val viewModel: BrowseRawViewModel) {

    /**
     * Load the contents of [file] on the IO dispatcher and emit them to [collector].
     */
    suspend operator fun invoke(collector: LiveDataScope<List<FileName?>>) {
        val repository = viewModel.safRepository
        val file = file
        // Repository, file and undo folder are read before the switch to the IO dispatcher.
        val undoFolder = viewModel.undoFolder
        // The listing runs on IO, and the emit happens back on the collector's own context.
        collector.emit(withContext(Dispatchers.IO) {
            (BrowseFilesFunction(repository, file, undoFolder, null) as suspend CoroutineScope.() -> List<FileName>)()
        })
    }
}
