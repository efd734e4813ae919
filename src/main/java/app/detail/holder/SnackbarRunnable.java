/*
 * Runnable that removes the current item's entry from the tracker and calls updateState with false
 * and true. It then builds a snackbar on the root view with a fixed message and a fixed action
 * text color, and shows it.
 */
package app.detail.holder;

import androidx.core.content.ContextCompat;
import com.google.android.material.snackbar.Snackbar;

public final class SnackbarRunnable implements Runnable {
    public final ViewHolderHelper owner;

    public SnackbarRunnable(ViewHolderHelper viewHolderHelper) {
        this.owner = viewHolderHelper;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.owner.tracker.removeEntry(this.owner.getItem().id);
        this.owner.updateState(false, true);
        Snackbar k = Snackbar.make(this.owner.rootView, 2131821469, 0);
        k.setActionTextColor(ContextCompat.getColor(this.owner.activity, 2131099913));
        k.show();
    }
}
