/*
 * Records a search query in the query history, tagged with the filterId of the view model's
 * current file filter.
 */
package app.gallery.ui

import app.gallery.model.QueryHistory

internal class SaveQueryHistoryCoroutine(
    private val query: String,
    private val viewModel: GalleryViewModel,
    private val onDone: (res: Int) -> Unit
){
    suspend fun invokeSuspend(){
        // Throws if fileFilter holds null, because of the !! assertion.
        val history = QueryHistory (
            query,
            viewModel.fileFilter.value!!.filterId, null, 0, 12
        )
        viewModel.queryHistoryRepository.saveEntry(history)
    }
}
