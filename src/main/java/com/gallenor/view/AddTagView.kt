/*
 * A horizontally scrolling tag editor made of a container of tag views, an autocomplete input and
 * an add button. Input from the button or the editor action goes through addTag. It strips one
 * leading '#', shakes an already shown tag instead of adding it, limits mode 2 to known names and
 * launches AddTagContinuation on the activity's lifecycleScope. addTagView stores each Tag as its
 * view's tag, which is how addTag finds duplicates. updateTags supplies both the autocomplete list
 * and the names mode 2 accepts.
 */
package com.gallenor.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.children
import androidx.lifecycle.lifecycleScope
import app.gallery.model.Tag
import app.gallery.repository.TagRepository
import app.lifecycle.StringUtils
import app.ui.AddTagClickListener
import app.ui.AddTagContinuation
import app.ui.RemoveTagClickListener
import app.ui.ShakeViewXLambda
import app.ui.TagEditorActionListener
import app.ui.ViewAlphaLambda
import app.ui.ViewXLambda
import com.gallenor.GalleNor
import com.gallenor.R
import app.util.animateFloat
import kotlinx.coroutines.launch

/**
 * compact switches both the container layout and each tag view to the chip variants.
 */
class AddTagView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, private val compact: Boolean = false) : HorizontalScrollView(context, attrs, defStyleAttr) {

    private val inflater = LayoutInflater.from(context)
    val selectedTags = mutableListOf<Tag>()
    private val tagClickListener = RemoveTagClickListener(this)
    @JvmField val tagContainer: LinearLayout
    @JvmField val newTagEdit: AutoCompleteTextView
    @JvmField val addButton: ImageView
    lateinit var activity: GalleNor
    lateinit var tagRepository: TagRepository
    var onChanged: (() -> Unit)? = null
    var mode = 0
    var tagId: Long? = null
    var tagIds: List<Long> = mutableListOf()
    var allTags: List<Tag>? = null

    init {
        inflater.inflate(if (compact) R.layout.add_tag_view_chip else R.layout.add_tag_view, this, true)
        tagContainer = findViewById(R.id.linear_new_tag)
        newTagEdit = findViewById(R.id.edit_new_tag)
        addButton = findViewById(R.id.img_new_tag)

        // Keeps layout-change animations inside the container instead of also animating the parent
        // scroll view.
        tagContainer.layoutTransition.apply {
            setAnimateParentHierarchy(false)
        }

        addButton.setOnClickListener(AddTagClickListener(this, context))
        newTagEdit.setOnEditorActionListener(TagEditorActionListener(this))
    }

    fun addTag(text: CharSequence) {
        var name = StringUtils.sanitize(text.toString())
        // Only one '#' is removed, so "##a" becomes "#a".
        if (name.startsWith('#'))
            name = name.substring(1)
        if (name.isNotBlank()) {
            // Children whose tag is not a Tag are never matched.
            val existing = tagContainer.children.firstOrNull {
                val tag = it.tag
                tag is Tag && tag.name == name
            }
            // Tag is already shown: clear the input and animate the existing tag view
            if (existing != null) {
                newTagEdit.setText("")
                // The starting x is captured so the shake can settle back at the same position.
                val x = existing.x
                animateFloat(500L, ViewXLambda(existing, x), ShakeViewXLambda(existing, x))
                return
            }
            // In mode 2 only names of already known tags are accepted
            if (mode == 2) {
                // If updateTags was never called, allTags is null and every name is rejected here.
                allTags?.firstOrNull { it.name == name } ?: return
            }
            // activity must be assigned before this line runs, and the job belongs to that
            // activity's lifecycle scope.
            activity.lifecycleScope.launch(block = AddTagContinuation(this, name))
        }
    }

    fun addTagView(tag: Tag, animate: Boolean) {
        val tagView = inflater.inflate(if (compact) R.layout.tag_view_chip else R.layout.tag_view, tagContainer, false)
        tagView.findViewById<TextView>(R.id.txt_tag).text = tag.name
        tagView.tag = tag
        tagView.setOnClickListener(tagClickListener)
        if (animate) {
            tagView.alpha = 0f
            // Inserted at index 1, just after the first child rather than at the end, starting
            // invisible and fading in over 1000 ms.
            tagContainer.addView(tagView, 1)
            animateFloat(1000L, onUpdate = ViewAlphaLambda(tagView))
        } else {
            // Without animation the tag is appended after all existing children.
            tagContainer.addView(tagView)
        }
    }

    /**
     * Replaces the list that the mode 2 check reads and rebuilds the suggestion adapter; duplicate
     * names appear twice in the suggestions.
     */
    fun updateTags(tags: List<Tag>){
        allTags = tags
        val tagText = tags.map { it.name }
        val adapter = ArrayAdapter(context, R.layout.checked_line, tagText)
        newTagEdit.setAdapter(adapter)
    }

    companion object {
        /** AddTagClickListener's form: adds text to view as a tag. */
        @JvmStatic
        fun addTag(view: AddTagView, text: CharSequence) = view.addTag(text)
    }
}
