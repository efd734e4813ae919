/*
 * Stateless dialog listener that dismisses the dialog whichever button index it is called with;
 * the shared INSTANCE needs no setup.
 */
package app.gallery;

import android.content.DialogInterface;

public final class DismissListener implements DialogInterface.OnClickListener {
    public static final DismissListener INSTANCE = new DismissListener();

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
