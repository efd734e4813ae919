package app.gallery.ui

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive

internal class FavoriteSelectedTask(
    private val outer: SelectionCancelAction
) {

    suspend fun run(scope: CoroutineScope) = scope.favoriteSelected()

    private suspend fun CoroutineScope.favoriteSelected() {
        val repository = outer.fragment.fileInfoRepository
        // Sets each item's favorite flag from the map in place. Ids missing from the map count as
        // not favorite.
        val updatedList = outer.items.map { item ->
            item.favorite = outer.favorites[item.id] == true
            item
        }
        repository.saveInfoList(updatedList)
        // Reloads only if still active, and only when the selection result is true or a refresh is
        // pending.
        if (isActive && (outer.fragment.getViewModel().favoriteState.value == true || outer.fragment.getViewModel().isFavorite)) {
            outer.fragment.getViewModel().reloadItems()
        }
    }
}
