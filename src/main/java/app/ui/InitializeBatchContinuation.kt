/*
 * Loads either every tag or only the tags of the given tagIds and passes them to updateTags. A
 * full load always goes through, even when it is empty. When fewer than ten item tags are loaded,
 * the suggestion drop-down opens at once and again on each focus gain. When no item tags are
 * found, a snackbar reports it, worded by the id count.
 */
package app.ui

import android.app.Dialog
import com.gallenor.R
import com.gallenor.view.AddTagView
import com.google.android.material.snackbar.Snackbar
import app.gallery.repository.TagRepository
import kotlinx.coroutines.delay

suspend fun initializeBatchContinuation(
    view: AddTagView,
    allTags: Boolean,
    tagRepository: TagRepository,
    tagIds: List<Long>,
    progressDialog: Dialog
) {
    val tags = when (allTags) {
        true -> {
            tagRepository.getAllTags()
        }
        else -> {
            tagRepository.getTags(tagIds)
        }
    }
    if (allTags || (tags != null && tags.isNotEmpty())) {
        view.updateTags(tags)
        if (!allTags && tags!!.size < 10) {
            view.newTagEdit.showDropDown()
            view.newTagEdit.setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    view.newTagEdit.showDropDown()
                }
            }
        }
    } else {
        Snackbar.make(
            view.tagContainer,
            view.resources.getQuantityText(
                R.plurals.no_tags,
                tagIds.size
            ), Snackbar.LENGTH_LONG
        ).show()
        // Waits so the snackbar can be seen before the progress dialog is dismissed.
        delay(2_750)
        progressDialog.dismiss()
    }
}
