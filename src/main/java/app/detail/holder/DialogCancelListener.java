/*
 * Adapts dialog cancellation to a one-argument callback, which is called with null each time; the
 * dialog itself is not passed on.
 */
package app.detail.holder;

import android.content.DialogInterface;

import kotlin.jvm.functions.Function1;

public final class DialogCancelListener implements DialogInterface.OnCancelListener {
    public final Function1 callback;

    @Override
    public final void onCancel(DialogInterface dialog) {
        this.callback.invoke(null);
    }

    public DialogCancelListener(Function1 function1) {
        this.callback = function1;
    }
}
