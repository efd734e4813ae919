package app.garredor.ui;

import androidx.preference.Preference;
import androidx.preference.PreferenceGroup;

import app.util.t;

import java.util.List;

public abstract class HighlightPreferenceFragment extends i0.y.f {
    /**
     * Static, so keys left here by one screen are picked up by the next fragment built with no key
     * of its own.
     */
    public static String pendingKeys;
    public boolean highlighted;
    public final String targetKey;

    public abstract void clearHighlight();

    public HighlightPreferenceFragment(String str) {
        this.targetKey = str;
    }

    @Override
    public void onResume() {
        super.onResume();
        String str = this.targetKey;
        if (str == null) {
            str = pendingKeys;
        }
        // Several keys are separated by "|": the first is handled here, the rest wait for the next screen
        if (str != null && m0.r.g.c(str, "|", false, 2)) {
            List parts = m0.r.g.v(str, new String[]{"|"}, false, 0, 6);
            str = (String) parts.get(0);
            // For "a|b|c" this screen handles "a" and leaves "b|c" pending.
            pendingKeys = m0.i.d.h(parts.subList(1, parts.size()), "|", null, null, 0, null, null, 62);
        } else {
            // A single key clears the pending keys so a later screen does not reuse them.
            pendingKeys = null;
        }
        // Runs once per instance, since nothing here resets highlighted.
        if (str != null && !this.highlighted) {
            i0.y.g scrollRunnable = new i0.y.g(this, null, str);
            if (g_3 == null) {
                k = scrollRunnable;
            } else {
                scrollRunnable.run();
            }
            this.highlighted = true;
            PreferenceGroup screen = f.g;
            m0.m.c.h.d(screen, "preferenceScreen");
            m0.m.c.h.c(str);
            Preference preference = screen.Z(str);
            // A key not found on this screen is skipped silently.
            if (preference != null) {
                t.e(750L, new PreferenceRevealAction(preference), new PreferenceToggleAction(preference));
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearHighlight();
    }
}
