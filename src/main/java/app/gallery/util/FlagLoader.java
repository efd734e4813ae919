/*
 * Computes the five boolean settings that AppConfig holds lazily. Ids 1 to 4 each read a Firebase
 * boolean directly, and id 0 is derived from the ad list.
 */
package app.gallery.util;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

public final class FlagLoader extends kotlin.jvm.internal.Lambda<Boolean> implements kotlin.jvm.functions.Function0<Boolean> {
    public static final FlagLoader hasAltAds = new FlagLoader(0);
    public static final FlagLoader includeQuickFinder = new FlagLoader(1);
    public static final FlagLoader perfDisable = new FlagLoader(2);
    public static final FlagLoader showBetaLink = new FlagLoader(3);
    public static final FlagLoader showFastScroller = new FlagLoader(4);
    public final int id;

    @Override
    public Boolean invoke() {
        FirebaseRemoteConfig firebase = FirebaseRemoteConfig.getInstance();
        int i = this.id;
        boolean z = true;
        if (i != 0) {
            if (i == 1) {
                // Firebase's getBoolean returns false for an unset key, so these four flags are
                // off by default.
                return Boolean.valueOf(firebase.getBoolean("include_quick_finder"));
            } else if (i == 2) {
                return Boolean.valueOf(firebase.getBoolean("perf_disable"));
            } else if (i == 3) {
                return Boolean.valueOf(firebase.getBoolean("show_beta_link"));
            } else if (i == 4) {
                return Boolean.valueOf(firebase.getBoolean("show_fast_scroller"));
            } else {
                // Any id outside 0 to 4 throws a NullPointerException.
                throw null;
            }
        } else {
            // hasAltAds is true exactly when the filtered alt ad list has at least one item.
            // Reading it loads and caches that list first, so a malformed list makes this throw as
            // well.
            if (AppConfig.INSTANCE.getAltAds().isEmpty()) {
                z = false;
            }
            return Boolean.valueOf(z);
        }
    }

    public FlagLoader(int i) {
        super(0);
        this.id = i;
    }
}
