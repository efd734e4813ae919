/*
 * Click listener bound to one EditText; each click replaces the field's whole text, and the
 * clicked view itself is not consulted.
 */
package app.gallery.ui;

import android.view.View;
import android.widget.EditText;

public final class ClearTextClickListener implements View.OnClickListener {

    public final EditText editText;

    public ClearTextClickListener(EditText editText) {
        this.editText = editText;
    }

    @Override
    public final void onClick(View view) {
        // Sets the field to the empty string resource.
        this.editText.setText(2131820638);
    }
}
