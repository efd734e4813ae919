/*
 * Submits the search and hides the keyboard when the keyboard's Done (6) or Search (3) action
 * fires, or when a key event arrives whose action matches one of the two values checked; other
 * editor actions are left unhandled.
 */
package app.gallery.ui;

import app.util.AppUtilsKt;
import android.view.KeyEvent;
import android.widget.TextView;

public final class SearchEditorActionListener implements TextView.OnEditorActionListener {

    public final GalleryFragment fragment;

    public SearchEditorActionListener(GalleryFragment galleryFragment) {
        this.fragment = galleryFragment;
    }

    @Override // android.widget.TextView.OnEditorActionListener
    public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        boolean z = true;
        // Returning true marks the action as consumed; false lets the TextView apply its default
        // handling.
        if (i != 6 && i != 3 && ((keyEvent == null || keyEvent.getAction() != 0) && (keyEvent == null || keyEvent.getAction() != 66))) {
            z = false;
        } else {
            GalleryFragment.submitSearch(this.fragment, true);
            AppUtilsKt.hideKeyboard(this.fragment.getGalleNor(), null);
        }
        return z;
    }
}
