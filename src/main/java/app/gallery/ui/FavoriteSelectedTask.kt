/*
 * Sets each item's favorite flag from the outer action's favorites map, saves the whole list
 * through the fragment's file info repository, then may reload the view model's items. run wraps
 * the work in coroutineScope, so it returns only after the save and any reload call have finished.
 */
package app.gallery.ui

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.isActive

internal class FavoriteSelectedTask(
    private val outer: SelectionCancelAction
) {

    suspend fun run() = coroutineScope { favoriteSelected() }

    private suspend fun CoroutineScope.favoriteSelected() {
        val repository = outer.fragment.fileInfoRepository()
        // An id with no entry in favorites, or one mapped to false, ends up not favorite, because
        // null == true is false.
        val updatedList = outer.items.map { item ->
            item.favorite = outer.favorites[item.id] == true
            item
        }
        repository.saveInfoList(updatedList)
        // The isActive check skips the reload if the scope was cancelled during the save.
        // Otherwise the reload runs when either view model flag is set.
        if (isActive && (outer.fragment.viewModel().selectionResult.getValue() == true || outer.fragment.viewModel().pendingRefresh)) {
            outer.fragment.viewModel().reload()
        }
    }
}

// The names this task reads the grid by: the favourite filter's live flag and the reload.
private fun GalleryFragment.fileInfoRepository() = fileInfoRepository
private fun GalleryFragment.viewModel() = getViewModel()
private val GalleryViewModel.selectionResult get() = favoriteState
private val GalleryViewModel.pendingRefresh get() = isFavorite
private fun GalleryViewModel.reload() = reloadItems()
