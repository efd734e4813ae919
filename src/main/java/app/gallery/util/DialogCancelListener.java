/*
 * Dialog button listener that reports false to the captured callback on every click, whichever
 * button index n it receives.
 */
package app.gallery.util;

import android.content.DialogInterface;

public final class DialogCancelListener implements DialogInterface.OnClickListener {
    public final kotlin.jvm.functions.Function1 $callback;

    public DialogCancelListener(final kotlin.jvm.functions.Function1 $callback) {
        this.$callback = $callback;
    }

    @Override
    public final void onClick(final DialogInterface dialogInterface, final int n) {
        this.$callback.invoke(false);
    }
}
