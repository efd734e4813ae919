/*
 * Keeps a search field and its clear button in step. After each edit it pushes the field's text
 * into the view model's searchQuery, unless the shared notifyChanges flag is false. It then fades
 * the clear button in or out so that the button shows only while the field holds text. The other
 * two watcher callbacks do nothing.
 */
package app.gallery.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.ImageView;

import app.util.AppUtilsKt;

import kotlin.jvm.internal.Ref;

public final class ClearButtonTextWatcher implements TextWatcher {

    public final GalleryFragment fragment;

    /**
     * Read on every edit; while its element is false, an edit updates only the clear button and
     * leaves the view model's query as it was.
     */
    public final Ref.BooleanRef notifyChanges;

    public final ImageView clearButton;

    public ClearButtonTextWatcher(GalleryFragment galleryFragment, Ref.BooleanRef notifyChanges, ImageView imageView) {
        this.fragment = galleryFragment;
        this.notifyChanges = notifyChanges;
        this.clearButton = imageView;
    }

    @Override // android.text.TextWatcher
    public void afterTextChanged(Editable editable) {
        String str;
        boolean z;
        boolean z2 = this.notifyChanges.element;
        if (z2) {
            GalleryViewModel viewModel = this.fragment.getViewModel();
            if (z2) {
                str = null;
                if (editable != null) {
                    str = editable.toString();
                }
            } else {
                str = null;
            }
            viewModel.searchQuery.setValue(str);
        }
        // A null or empty editable means the button should be hidden; any text, even one space,
        // means it should be shown.
        if (editable == null || editable.length() == 0) {
            z = false;
        } else {
            z = true;
        }
        // A fade starts only when the wanted state differs from the current one, tested against
        // View.VISIBLE (0), and only while alpha is exactly 1.0. Example: the first letter typed
        // into an empty field with the button hidden starts one fade, while later letters find the
        // button visible and do nothing.
        if (z != (this.clearButton.getVisibility() == 0) && this.clearButton.getAlpha() == 1.0f) {
            AppUtilsKt.fadeAnimateDo(this.clearButton, 500L, new ClearButtonVisibility(z));
        }
    }

    @Override // android.text.TextWatcher
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override // android.text.TextWatcher
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }
}
