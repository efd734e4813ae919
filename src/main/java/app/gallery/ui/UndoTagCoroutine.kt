/*
 * Removes one tag from every selected file, then empties the selection.
 */
package app.gallery.ui

import app.gallery.model.Tag

internal class UndoTagCoroutine (
    private val viewModel: GalleryViewModel,
    private val request: Tag
) {

    suspend fun invokeSuspend(){
        viewModel.tagRepository.unsetTag(
            fileIds = viewModel.selectedIds,
            tag = request
        )
        // Cleared only after unsetTag returns, so it untags the full selection.
        viewModel.selectedIds = mutableListOf()
    }
}
