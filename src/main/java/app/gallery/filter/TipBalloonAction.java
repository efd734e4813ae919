package app.gallery.filter;

import com.gallenor.R;
import com.skydoves.balloon.Balloon;

import app.gallery.util.PrefsStore;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Follow-up action for the reset tip balloon shown by TipShowAction.
 */
public final class TipBalloonAction extends Lambda implements Function0<Unit> {
    public final TipShowAction action;

    public TipBalloonAction(TipShowAction tipShowAction) {
        super(0);
        this.action = tipShowAction;
    }

    @Override
    public Object invoke() {
        Balloon balloon = (Balloon) this.action.fragment.filterModelLazy.getValue();
        // The lazy value may be null; the preference write and dialog then still run.
        if (balloon != null) {
            balloon.h();
        }
        PrefsStore storage = this.action.fragment.storage;
        // storage must be assigned before this runs; otherwise this throws before anything is
        // stored.
        if (storage == null) {
            Intrinsics.throwUninitializedPropertyAccessException("storage");
            throw null;
        }
        // Stored before the dialog is built, so it is kept even if the dialog fails.
        storage.putInt("advanced_condition_tip", 4);
        i0.b.a.j_2.a builder = new i0.b.a.j_2.a(this.action.fragment.requireContext());
        builder.c(R.string.advanced_filter_dialog_title);
        builder.d(R.string.ok, null);
        builder.i();
        return Unit.INSTANCE;
    }
}
