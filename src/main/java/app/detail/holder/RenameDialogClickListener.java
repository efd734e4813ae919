/*
 * On a dialog button click, passes the typed text and two flags to the presenter's
 * performPasswordRename, and forwards each string that call reports to the dialog's callback.
 */
package app.detail.holder;

import android.content.DialogInterface;
import android.widget.EditText;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref.BooleanRef;

public final class RenameDialogClickListener implements DialogInterface.OnClickListener {
    public final DetailPresenter presenter;
    public final EditText input;
    /**
     * These BooleanRefs are shared with the dialog, so the values read at click time are the
     * latest ones set there.
     */
    public final BooleanRef primaryState;
    public final BooleanRef secondaryState;
    /**
     * Receives, unchanged, each string that performPasswordRename hands to ForwardResult.
     */
    public final Function1 onResult;

    @Override
    public final void onClick(DialogInterface dialog, int button) {
        // Passes the rename result on to the dialog's callback.
        final class ForwardResult extends Lambda<Unit> implements Function1<String, Unit> {
            @Override
            public Unit invoke(String s) {
                RenameDialogClickListener.this.onResult.invoke(s);
                return Unit.INSTANCE;
            }

            ForwardResult() {
                super(1);
            }
        }
        // The input text and both flags are read only when the button is clicked, not when the
        // listener is built.
        this.presenter.performPasswordRename(this.input.getText().toString(), this.primaryState.element, this.secondaryState.element, new ForwardResult());
    }

    public RenameDialogClickListener(DetailPresenter detailPresenter, EditText editText, BooleanRef booleanRef, BooleanRef booleanRef2, Function1 function1) {
        this.presenter = detailPresenter;
        this.input = editText;
        this.primaryState = booleanRef;
        this.secondaryState = booleanRef2;
        this.onResult = function1;
    }
}
