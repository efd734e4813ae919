/*
 * Switches a preference on or off according to an animated float value, so a run of changing
 * values makes it blink.
 */
package app.garredor.ui;

import androidx.preference.Preference;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class PreferenceToggleAction extends Lambda<Unit> implements Function1<Float, Unit> {
    public final Preference preference;

    @Override
    public Unit invoke(Float obj) {
        float floatValue = ((Number) obj).floatValue();
        boolean z = true;
        // The preference is enabled when the tenths digit is odd: 0.05 gives 0 (off), 0.15 gives 1
        // (on), 0.25 gives 2 (off) and 0.35 gives 3 (on). A negative value gives a remainder of 0
        // or -1, so the preference stays off.
        if (((int) (floatValue * 10.0F)) % 2 != 1) {
            z = false;
        }
        if (this.preference.isEnabled() != z) {
            this.preference.setEnabled(z);
        }
        return Unit.INSTANCE;
    }

    public PreferenceToggleAction(Preference preference) {
        super(1);
        this.preference = preference;
    }
}
