/*
 * Closes the filter tip balloon, records the tip in preferences and explains the advanced filter
 * in a dialog with a single OK button. It reaches the fragment only through the TipShowAction that
 * created it.
 */
package app.gallery.filter;

import com.gallenor.R;
import com.skydoves.balloon.Balloon;

import app.gallery.util.PrefsStore;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class TipBalloonAction extends Lambda<Unit> implements Function0<Unit> {
    public final TipShowAction action;

    public TipBalloonAction(TipShowAction tipShowAction) {
        super(0);
        this.action = tipShowAction;
    }

    @Override
    public Unit invoke() {
        // The lazy value may be null, in which case there is nothing to dismiss.
        Balloon balloon = (Balloon) this.action.fragment.filterModelLazy.getValue();
        if (balloon != null) {
            balloon.dismiss();
        }
        PrefsStore storage = this.action.fragment.storage;
        // storage must be set on the fragment before this runs; otherwise Kotlin's uninitialized
        // property exception is thrown and nothing is saved.
        if (storage == null) {
            Intrinsics.throwUninitializedPropertyAccessException("storage");
            throw null;
        }
        storage.putInt("advanced_condition_tip", 4);
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this.action.fragment.requireContext());
        builder.setMessage(R.string.advanced_filter_dialog_title);
        builder.setNegativeButton(R.string.ok, null);
        builder.show();
        return Unit.INSTANCE;
    }
}
