/*
 * Editor-action handler that turns the Done or Go IME action, or a key-down event, into a click on
 * the AddTagView's add button, returning true only when it clicked.
 */
package app.ui;

import android.view.KeyEvent;
import android.widget.TextView;

import com.gallenor.view.AddTagView;

public final class TagEditorActionListener implements TextView.OnEditorActionListener {
    public final AddTagView tagView;

    @Override
    public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        boolean z;
        // 6 and 2 are EditorInfo.IME_ACTION_DONE and IME_ACTION_GO; action 0 is
        // KeyEvent.ACTION_DOWN.
        if (i == 6 || i == 2 || ((keyEvent != null && keyEvent.getAction() == 0) || (keyEvent != null && keyEvent.getAction() == 66))) {
            this.tagView.addButton.performClick();
            z = true;
        } else {
            z = false;
        }
        return z;
    }

    public TagEditorActionListener(AddTagView addTagView) {
        this.tagView = addTagView;
    }
}
