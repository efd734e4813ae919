/*
 * Turns a typed tag name into a Tag according to the view's mode. When that works, the tag is
 * added to selectedTags, shown as a chip and the input is cleared. Mode 0 stores the tag through
 * the repository and uses the returned id. Mode 2 looks the name up in allTags. Any other mode
 * builds a Tag with a null id.
 */
package app.ui

import app.gallery.model.Tag
import com.gallenor.view.AddTagView
import kotlinx.coroutines.CoroutineScope

private suspend fun addTagContinuation(
    view: AddTagView,
    tagName: String
) {
    // Any throwable while the tag is resolved ends the call with no change to the selection or the
    // views.
    val tag = try {
        when (view.mode) {
            0 -> {
                val tagId = view.tagRepository.setTag(
                    view.tagId,
                    view.tagIds,
                    tagName
                )
                Tag(tagId, tagName)
            }
            // Mode 2 only accepts tags that already exist
            2 -> {
                if (view.allTags != null) {
                    view.allTags!!.find { it.name == tagName }
                        ?: return@addTagContinuation
                } else {
                    return@addTagContinuation
                }
            }
            else -> {
                Tag(null, tagName)
            }
        }
    } catch (ignored: Throwable) {
        return@addTagContinuation
    }
    // Throwables here are caught and ignored, so a tag can stay in selectedTags if adding its chip
    // fails.
    try {
        view.selectedTags.add(tag)
        view.addTagChip(tag, true)
        view.newTagEdit.setText("")
    } catch (ignored: Throwable) {
    }
}

/** The add as AddTagView launches it: resolves tagName and shows it as a selected tag. */
class AddTagContinuation(private val view: AddTagView, private val tagName: String) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = addTagContinuation(view, tagName)
}
