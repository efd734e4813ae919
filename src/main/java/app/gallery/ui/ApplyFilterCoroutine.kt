/*
 * Persists a file filter: invokeSuspend suspends until the view model's file filter repository has
 * saved it.
 */
package app.gallery.ui

import app.gallery.model.FileFilter

internal class ApplyFilterCoroutine (
    private val filter: FileFilter,
    private val viewModel: GalleryViewModel,
    private val spanCount: Int,
    private val isGrid: Boolean,
    private val showTitles: Boolean?,
    private val showDates: Boolean?,
    private val showTags: Boolean?,
    private val showHidden: Boolean
) {
    /**
     * Must run inside a coroutine because it suspends.
     */
    suspend fun invokeSuspend(){
        viewModel.fileFilterRepository.save(filter)
    }
}
