package app.ui

import app.gallery.model.Tag
import app.gallery.repository.TagRepository
import com.gallenor.view.AddTagView

// The tag continuations call AddTagView's chip method by the name addTagChip: the same method.
internal fun AddTagView.addTagChip(tag: Tag, animate: Boolean) = addTagView(tag, animate)

// RemoveTagClickListener's undo adds the tag again by name: AddTagView.addTag.
internal fun AddTagView.submitTag(text: CharSequence) = addTag(text)

// The tag continuations read every tag as getAllTags: TagRepository.getTags().
internal suspend fun TagRepository.getAllTags() = getTags()
