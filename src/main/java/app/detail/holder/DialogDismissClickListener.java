/*
 * Adapts a dialog button click to a one-argument callback, invoked with null whichever button was
 * pressed and whatever the dialog.
 */
package app.detail.holder;

import android.content.DialogInterface;

import kotlin.jvm.functions.Function1;

public final class DialogDismissClickListener implements DialogInterface.OnClickListener {
    public final Function1 callback;

    @Override
    public final void onClick(DialogInterface dialog, int button) {
        this.callback.invoke(null);
    }

    public DialogDismissClickListener(Function1 function1) {
        this.callback = function1;
    }
}
