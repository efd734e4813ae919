package app.gallery.ui

import app.gallery.model.FileInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive

/**
 * Insert job: saves the items through the file info repository, then reloads
 * the gallery if the favorite state or the favorite filter is active.
 */
class FavoriteInsertJob(private val items: List<FileInfo>, private val fragment: GalleryFragment, private val reveal: Boolean) {

    suspend fun run(scope: CoroutineScope) {
        val repo = fragment.getFileInfoRepository()
        repo.saveInfoList(items)
        // The save always runs; a cancelled scope only skips the reload. The reload also needs
        // reveal off and a favorite state or filter on.
        if (scope.isActive) {
            if (!reveal) {
                val isFav = fragment.getViewModel().favoriteState.value
                if (isFav == true || fragment.getViewModel().isFavorite) {
                    fragment.getViewModel().reloadItems()
                }
            }
        }
    }
}

private fun GalleryFragment.getFileInfoRepository() = fileInfoRepository
