/*
 * Emits the branch for parentId into a LiveData builder. A -2 parent with a positive
 * selectedRootId yields a CountedResult at once; otherwise the filtered, sorted branch is computed
 * on the Default dispatcher and emitted.
 */
package app.browse

import androidx.lifecycle.LiveDataScope
import androidx.lifecycle.viewModelScope
import app.media.filetype.BranchResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

suspend fun LiveDataScope<BranchResult>.fileItemsSuspend(
    parentId: Int?,
    mapper: LoadFolderMapper
) {
    val viewModel = mapper.viewModel
    if (parentId == -2) {
        val id = viewModel.selectedRootId
        if (id > 0) {
            emit(BranchResult.CountedResult(id))
            return
        }
    }
    val result = withContext(Dispatchers.Default) {
        // Throws if parentId is null, since only the -2 case is handled before this point.
        viewModel.filterSortBranchSuspend(viewModel.folderNodes, parentId!!)
    }
    viewModel.viewModelScope.launch(Dispatchers.Default) {
        for (index in 0..<viewModel.breadcrumbs.size) {
            if (parentId == viewModel.breadcrumbs[index].id) {
                // The old pendingCount moves to lastRootId before it is replaced by the matching
                // breadcrumb index; this job runs apart from the emit below.
                viewModel.lastRootId = viewModel.pendingCount
                viewModel.pendingCount = index
                break
            }
        }
    }
    emit(result)
}
