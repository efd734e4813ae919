package app.garredor.ui;

import androidx.preference.Preference;

public final class PreferenceToggleAction extends m0.m.c.i implements m0.m.b.l<Float, m0.h> {
    public final Preference preference;

    @Override
    public Object g(Object obj) {
        float floatValue = ((Number) obj).floatValue();
        boolean z = true;
        // Odd tenths turn the flag on. 0.3 gives 3, which is odd, so true. 0.4 gives 4, so false.
        // -0.3 gives -3 % 2 = -1, so false.
        if (((int) (floatValue * 10.0F)) % 2 != 1) {
            z = false;
        }
        if (this.preference.C() != z) {
            Preference preference = this.preference;
            if (preference.t != z) {
                preference.t = z;
                preference.E(preference.X());
                preference.D();
            }
        }
        return m0.h.a;
    }

    public PreferenceToggleAction(Preference preference) {
        super(1);
        this.preference = preference;
    }
}
