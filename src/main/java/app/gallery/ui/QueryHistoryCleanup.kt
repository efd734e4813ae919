/*
 * Waits one second, then removes the query from history only while the coroutine is still active
 * and the view model's result count is exactly zero. A null count also skips removal, as does a
 * false hasNoResults(false).
 */
package app.gallery.ui

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

internal class QueryHistoryCleanup(
    private val viewModel: GalleryViewModel,
    private val query: String
) {
    suspend fun CoroutineScope.cleanUp() {
        delay(1000L)
        if (isActive &&
            viewModel.getResultCount().getValue() != null &&
            viewModel.getResultCount().getValue() == 0 &&
            viewModel.hasNoResults(false)) {
            viewModel.removeQueryHistory(query)
        }
    }
}
