package app.ui

import app.gallery.model.Tag
import com.gallenor.view.AddTagView

// The tag continuations call AddTagView's chip method by the name addTagView: the same method.
internal fun AddTagView.addTagView(tag: Tag, animate: Boolean) = addTagChip(tag, animate)
