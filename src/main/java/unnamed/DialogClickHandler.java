/*
 * Handles a dialog button click on behalf of a GalleryFragment held as receiver, with type
 * choosing the reaction. Type 0 only dismisses the confirmation, while type 1 first stores false
 * under "confirmation_remove_favorite" and then dismisses it.
 */
package unnamed;

import android.content.DialogInterface;

import app.gallery.ui.GalleryFragment;

public final class DialogClickHandler implements DialogInterface.OnClickListener {
    /** Selects which of the merged click handlers this instance runs. */
    public final int type;
    public final Object receiver;

    public DialogClickHandler(int type, Object receiver) {
        this.type = type;
        this.receiver = receiver;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        boolean confirmFlag;
        switch (this.type) {
            case 0:
                GalleryFragment galleryFragment = (GalleryFragment) this.receiver;
                confirmFlag = GalleryFragment.confirmFlag;
                galleryFragment.dismissConfirmation(false);
                return;
            // The preference is written before dismissConfirmation(false) runs, so the stored
            // choice is in place by the time the dismissal code runs.
            case 1:
                ((GalleryFragment) this.receiver).prefsStore.putBoolean("confirmation_remove_favorite", false);
                ((GalleryFragment) this.receiver).dismissConfirmation(false);
                return;
            default:
                // Any type other than 0 or 1 throws NullPointerException.
                throw null;
        }
    }
}
