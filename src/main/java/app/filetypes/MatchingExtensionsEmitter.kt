package app.filetypes

import androidx.lifecycle.LiveDataScope
import app.media.filetype.FileType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Runs [matchingExtensionsFilter] for [query] in the background and
 * emits the resulting [FileType]s to [target].
 */
suspend fun matchingExtensionsEmitter(
    target: LiveDataScope<List<FileType>>,
    query: String,
    holder: QueryTransform
) {
    // Filtering runs on Dispatchers.Default. The emit runs after it finishes, in the LiveData
    // scope's own context.
    val matchingEntries = withContext(Dispatchers.Default) {
        matchingExtensionsFilter(holder.owner.viewModel, query)
    }
    target.emit(matchingEntries)
}
