/*
 * Prepares the view for editing a single item. All tags feed updateTags, and the item's own tags
 * become the selection. Every RelativeLayout child of tagContainer is then removed, and one chip
 * is added per own tag in name order.
 */
package app.ui

import android.widget.RelativeLayout
import androidx.core.view.children
import app.gallery.model.Tag
import app.gallery.repository.TagRepository
import com.gallenor.view.AddTagView

object InitializeSingleContinuation {

    suspend fun initialize(
        view: AddTagView,
        tagRepository: TagRepository
    ) {
        val allTags = tagRepository.getAllTags()
        val tags = tagRepository.getTags(view.tagIds)
        view.selectedTags.addAll(tags)
        view.updateTags(allTags)
        // The children are copied with toList before any removal, so removing views does not
        // disturb the sequence being read.
        val children = view.tagContainer.children.filterIsInstance<RelativeLayout>().toList()
        children.forEach { child -> view.tagContainer.removeView(child) }
        for (tag in tags.sortedWith(TagNameComparator())) {
            view.addTagChip(tag, false)
        }
    }

    private class TagNameComparator : Comparator<Tag> {

        override fun compare(o1: Tag, o2: Tag) = compareValues(o1.name, o2.name)
    }
}
