/*
 * Handles a click on a tag chip, whose view tag holds the Tag, and drops that Tag from the
 * selection at once. In mode 0 a lifecycle coroutine calls onChanged, unsets the tag in the
 * repository and shows a long snackbar with the tag name in italics and an undo action. The chip
 * itself fades out over 500 ms when it is the container's last child, and is removed at once
 * otherwise.
 */
package app.ui

import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import app.gallery.model.Tag
import app.lifecycle.StringUtils
import app.util.animateFloat
import com.gallenor.R
import com.gallenor.view.AddTagView
import com.google.android.material.snackbar.Snackbar
import kotlinx.coroutines.launch

class RemoveTagClickListener(val tagView: AddTagView) : View.OnClickListener {

    override fun onClick(v: View) {
        val tag = v.tag as Tag
        tagView.selectedTags.remove(tag)
        if (tagView.mode == 0) {
            tagView.activity.lifecycleScope.launch {
                tagView.onChanged?.invoke()
                tagView.tagRepository.unsetTag(
                    tagView.tagIds, tag
                )
                Snackbar.make(
                    tagView.tagContainer,
                    StringUtils.toHtml(
                        tagView.activity.getString(
                            R.string.removed_tag,
                            "<i>${tag.name}</i>"
                        )
                    ),
                    Snackbar.LENGTH_LONG
                ).apply {
                    setActionTextColor(
                        ContextCompat.getColor(
                            tagView.activity,
                            R.color.white
                        )
                    )
                    // Undo passes only the name to submitTag, not the removed Tag object.
                    setAction(
                        R.string.undo
                    ) { tagView.submitTag(tag.name) }
                }.show()
            }
        }
        // Only the last chip is animated. Earlier chips disappear immediately.
        if (tagView.tagContainer.indexOfChild(v) == tagView.tagContainer.childCount - 1) {
            animateFloat(duration = 500,
                onUpdate = { v.alpha = 1 - (it as Float) },
                onEnd = { tagView.tagContainer.removeView(v) })
        } else {
            tagView.tagContainer.removeView(v)
        }
    }
}
