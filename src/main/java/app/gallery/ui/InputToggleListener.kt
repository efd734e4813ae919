package app.gallery.ui

import android.widget.CompoundButton
import android.widget.TextView
import app.gallery.model.GalleryItem
import app.util.setVisible
import com.google.android.material.textfield.TextInputEditText
import kotlin.jvm.internal.Ref

/**
 * CheckedChangeListener on a toggle next to an input field.
 * When on: hide input and set the label to the given text; when off: show input,
 * reset its text from captureItem.getExtension(false) and set the label to ".".
 * The checked state is stored in the flag.
 */
class InputToggleListener(
    private val textView: TextInputEditText,
    private val flag: Ref.BooleanRef,
    private val label: TextView,
    private val checkedLabel: String,
    private val captureItem: GalleryItem
) : CompoundButton.OnCheckedChangeListener {

    /**
     * Checking hides the input and records true. Unchecking shows it again, replaces any edits
     * with getExtension(false) and sets the label to a dot.
     */
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        textView.setVisible(!isChecked)
        flag.element = isChecked
        if (isChecked) {
            label.text = checkedLabel
        } else {
            label.text = "."
            textView.setText(captureItem.getExtension(false))
        }
    }
}
