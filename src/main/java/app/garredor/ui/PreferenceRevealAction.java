/*
 * Enables a preference if it is disabled and otherwise does nothing. HighlightPreferenceFragment
 * passes it to animateFloat together with PreferenceToggleAction, which switches the same
 * preference on and off.
 */
package app.garredor.ui;

import androidx.preference.Preference;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class PreferenceRevealAction extends Lambda<Unit> implements Function0<Unit> {
    public final Preference preference;

    @Override
    public Unit invoke() {
        Preference preference = this.preference;
        if (!preference.isEnabled()) {
            preference.setEnabled(true);
        }
        return Unit.INSTANCE;
    }

    public PreferenceRevealAction(Preference preference) {
        super(0);
        this.preference = preference;
    }
}
