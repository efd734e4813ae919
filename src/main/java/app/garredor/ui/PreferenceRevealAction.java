package app.garredor.ui;

import androidx.preference.Preference;

public final class PreferenceRevealAction extends m0.m.c.i implements m0.m.b.a<m0.h> {
    public final Preference preference;

    @Override
    public Object a() {
        Preference preference = this.preference;
        // Acts only while the flag is off, so repeated calls after the first change nothing.
        if (!preference.t) {
            preference.t = true;
            preference.E(preference.X());
            preference.D();
        }
        return m0.h.a;
    }

    public PreferenceRevealAction(Preference preference) {
        super(0);
        this.preference = preference;
    }
}
