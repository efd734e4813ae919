package app.gallery.repository

import app.gallery.model.FileFilter
import app.util.isEmptyFilter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withTimeoutOrNull

/**
 * When the draft in info is empty, all drafts are deleted instead of inserting one.
 */
internal class SetDraftOnGlobalScopeAction(private val repository: FileFilterRepository, private val info: FileFilter?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        withTimeoutOrNull(2500L) {
            if (isEmptyFilter(info)) repository.filterDao.deleteAll() else repository.filterDao.insert(info!!)
        }
    }
}
