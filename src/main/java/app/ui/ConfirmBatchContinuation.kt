/*
 * Waits 250 ms, then applies every selected tag to all tagIds. Mode 1 sets each tag by name, and
 * every other mode unsets it. On the main dispatcher it then reports the selected count, the
 * target count and whether the tags were set.
 */
package app.ui

import com.gallenor.view.AddTagView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

suspend fun confirmBatchContinuation(
    view: AddTagView,
    progressCallback: (Int, Int, Boolean) -> Unit
) {
    delay(250)
    for (tag in view.selectedTags) {
        if (view.mode != 1) {
            view.tagRepository.unsetTag(
                view.tagIds,
                tag
            )
        } else {
            view.tagRepository.setTag(
                view.tagId,
                view.tagIds, tag.name
            )
        }
    }
    withContext(Dispatchers.Main) {
        progressCallback(
            view.selectedTags.size,
            view.tagIds.size,
            view.mode == 1
        )
    }
}
