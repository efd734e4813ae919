package app.gallery.ui

import android.text.Editable
import android.text.TextWatcher
import android.widget.TextView
import app.gallery.model.GalleryItem
import app.util.setVisible

/**
 * TextWatcher for a rename dialog input.
 * afterTextChanged: shows the hint view while the input is blank and the item's
 * extension is not.
 */
class SearchTextWatcher(private val captureItem: GalleryItem, private val view: TextView) : TextWatcher {
    override fun afterTextChanged(s: Editable?) {
        var show = false
        // A null Editable counts as blank. The hint shows only when the input is empty and the
        // item has a non-blank extension.
        if ((s == null || s.isBlank()) && !captureItem.getExtension(false).isBlank()) {
            show = true
        }
        view.setVisible(show)
        if (show) {
            // The text is set only when the view is shown.
            view.setText(2131821100)
        }
    }

    override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}
}
