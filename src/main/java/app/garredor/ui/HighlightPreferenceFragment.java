/*
 * Base for preference screens that scroll to one preference and flash it when shown. The key comes
 * from the constructor or, if that is null, from the static pendingKeys left by an earlier screen.
 * A chain of keys separated by "|" is used up one key per screen. Subclasses supply
 * clearHighlight, which runs when the view is destroyed.
 */
package app.garredor.ui;

import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceGroup;

import app.util.AppUtilsKt;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public abstract class HighlightPreferenceFragment extends PreferenceFragmentCompat {
    /**
     * Static, so it carries the remaining keys from one screen instance to the next.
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
        if (str != null && StringsKt.contains(str, "|", false)) {
            List parts = StringsKt.split(str, new String[]{"|"}, false, 0);
            str = (String) parts.get(0);
            // Example: "a|b|c" highlights "a" and leaves "b|c". A limit of -1 joins the rest in
            // full. A key without "|" clears pendingKeys, even when that key came from targetKey.
            pendingKeys = CollectionsKt.joinToString(parts.subList(1, parts.size()), "|", "", "", -1, "...", null);
        } else {
            pendingKeys = null;
        }
        // highlighted makes this run once per instance, so later resumes do not scroll or flash
        // again. A key that is not on the screen still sets the flag but skips the animation.
        if (str != null && !this.highlighted) {
            scrollToPreference(str);
            this.highlighted = true;
            PreferenceGroup screen = getPreferenceScreen();
            Intrinsics.checkNotNullExpressionValue(screen, "preferenceScreen");
            Intrinsics.checkNotNull(str);
            Preference preference = screen.findPreference(str);
            if (preference != null) {
                // animateFloat receives a duration of 750 together with the reveal and toggle
                // actions for the found preference.
                AppUtilsKt.animateFloat(750L, new PreferenceRevealAction(preference), new PreferenceToggleAction(preference));
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearHighlight();
    }
}
