package app.gallery.util;

import android.content.Context;
import android.os.Bundle;
import android.app.Activity;

import app.media.filetype.ActionRequest;
import app.media.filetype.FileType2;

import com.gallenor.R;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

/** Analytics event wrapper. */
public final class AnalyticsTracker {
    public final FirebaseAnalytics firebaseAnalytics;
    public final Context context;
    /**
     * Replaced only when an ad-removal flow starts. It keeps the last starting screen for the
     * whole process.
     */
    public static String origin = "unknown";

    /**
     * Throws at construction if FirebaseAnalytics.getInstance returns null.
     */
    public AnalyticsTracker(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
        Intrinsics.checkNotNullExpressionValue(firebaseAnalytics, "FirebaseAnalytics.getInstance(context)");
        this.firebaseAnalytics = firebaseAnalytics;
        this.firebase = firebaseAnalytics;
    }

    /** The same instance as firebaseAnalytics, under the name FileActions reads. */
    public final FirebaseAnalytics firebase;

    /** {@link #toBundle} under the name FileActions calls. */
    public final Bundle bundleOf(Pair<String, String>... pairArr) {
        return toBundle(pairArr);
    }

    /** {@link #trackContactUs} under the name the callers use. */
    public final void contact(boolean z) {
        trackContactUs(z);
    }

    /** {@link #trackAdsRemove} under the name the callers use. */
    public final void purchase(boolean z, String str) {
        trackAdsRemove(z, str);
    }

    /** {@link #trackShortcut} under the name the callers use. */
    public final void shortcutOpened(boolean z, String str) {
        trackShortcut(z, str);
    }

    /** The intro's remove-ads purchase: false as it starts, true once ads are removed. */
    public final void logConsent(boolean z, String str) {
        purchase(z, str);
    }

    /** The drawer menu's "rate" entry: the rate_app event ({@link #trackRateApp}). */
    public final void trackOpenOrShare(boolean z) {
        trackRateApp(z);
    }

    /** The drawer menu's Twitter link: the twitter event ({@link #trackTwitter}). */
    public final void trackOpenLink(boolean z) {
        trackTwitter(z);
    }

    public final void logEnumEvent(String str, FileType2 fileType) {
        logEvent(str, fileType.name());
    }

    public final void logEvent(String str) {
        logEvent(str, (String) null);
    }

    /** The value is sent as text ("3", "true"). */
    public final void logEvent(String str, Object value) {
        logEvent(str, value == null ? null : value.toString());
    }

    public final void logEvent(String str, String str2) {
        String concat = "gallery_" + str;
        this.firebaseAnalytics.logEvent(concat, toBundle(new Pair<>("content_type", str2)));
        // The event name and value, joined by one space, are also passed to this call.
        FirebaseCrashlytics.getInstance().log(concat + ' ' + str2);
    }

    public final void trackRateApp(boolean z) {
        FirebaseAnalytics firebaseAnalytics = this.firebaseAnalytics;
        Pair[] pairArr = new Pair[1];
        pairArr[0] = new Pair("origin", z ? "about" : "menu");
        firebaseAnalytics.logEvent("rate_app", toBundle(pairArr));
    }

    public final void trackContactUs(boolean z) {
        this.firebaseAnalytics.logEvent("contact_us", toBundle(originPair(z)));
    }

    public final void trackTwitter(boolean z) {
        FirebaseAnalytics firebaseAnalytics = this.firebaseAnalytics;
        Pair[] pairArr = new Pair[1];
        pairArr[0] = new Pair("origin", z ? "about" : "menu");
        firebaseAnalytics.logEvent("twitter", toBundle(pairArr));
    }

    public final void trackShare(int i, boolean z) {
        FirebaseAnalytics firebaseAnalytics = this.firebaseAnalytics;
        Pair[] pairArr = new Pair[2];
        // A count of 0 or 1 is reported as "single"; 2 and above as "multi".
        pairArr[0] = new Pair("method", i <= 1 ? "single" : "multi");
        pairArr[1] = new Pair("origin", z ? "detail" : "list");
        firebaseAnalytics.logEvent("share", toBundle(pairArr));
    }

    /**
     * z true means the removal finished. Only the starting call, with z false, updates origin.
     */
    public final void trackAdsRemove(boolean z, String str) {
        Intrinsics.checkNotNullParameter(str, "originScreen");
        if (!z) {
            origin = str;
        }
        this.firebaseAnalytics.logEvent(z ? "ads_removed" : "ads_remove_init", toBundle(new Pair<>("origin", str)));
    }

    public final void trackAltAd(boolean z, boolean z2, int i) {
        // Values are sent as strings, for example z2 true and i 3 become "true" and "3".
        this.firebaseAnalytics.logEvent(z ? "alt_ad_click" : "alt_ad_show", toBundle(new Pair<>("content_type", String.valueOf(z2)), new Pair<>("item_id", String.valueOf(i))));
    }

    public final void trackSnackAd(boolean z, int i) {
        this.firebaseAnalytics.logEvent(z ? "snack_ad_click" : "snack_ad_show", toBundle(new Pair<>("item_id", String.valueOf(i))));
    }

    public final void trackShortcut(boolean z, String str) {
        Intrinsics.checkNotNullParameter(str, "name");
        logEvent(z ? "shortcut_created" : "shortcut_used", str);
    }

    public final void trackAppClick(boolean z, int i) {
        this.firebaseAnalytics.logEvent(z ? "app_click" : "app_show", toBundle(new Pair<>("item_id", String.valueOf(i))));
    }

    public final void trackCantOpen(boolean z, String str) {
        // A null extension sends no event.
        if (str == null) {
            return;
        }
        this.firebaseAnalytics.logEvent(z ? "cant_edit_file" : "cant_open_file", toBundle(new Pair<>("extension", str)));
    }

    /** The help for creating an advanced gallery was opened, from an ad or the menu. */
    public final void createAdvancedHelp(boolean z) {
        this.firebaseAnalytics.logEvent("advanced_help", toBundle(originPair(z)));
    }

    /** The app was recommended (shared), from an ad or the menu. */
    public final void recommendApp(boolean z) {
        this.firebaseAnalytics.logEvent("recommend_app", toBundle(originPair(z)));
    }

    /** Billing is not available on this device. */
    public final void purchaseIncompatible() {
        this.firebaseAnalytics.logEvent("purchase_incompatible", null);
    }

    /** How many galleries the drawer offers, kept as a user property. */
    public final void selectableItems(int count) {
        this.firebaseAnalytics.setUserProperty("galleries", String.valueOf(count));
    }

    /** The screen the drawer navigated to: the kind of entry, as its class name (Item, Quick). */
    public final void navigated(Activity activity, ActionRequest item) {
        logEvent("navigated", item.getClass().getSimpleName());
    }

    /** Logs "app_installed" once per install, with the install id. */
    public final void appInstalled(PrefsStore storage, Crypt crypt) {
        if (!storage.getBoolean("app_installed", false)) {
            storage.putBoolean("app_installed", true);
            this.firebaseAnalytics.logEvent("app_installed", toBundle(new Pair<>("item_id", (String) storage.installId.getValue())));
        }
    }

    /** Analytics collection follows the user's consent setting. */
    public final void applyConsent(SettingsStore settings) {
        this.firebaseAnalytics.setAnalyticsCollectionEnabled(settings.getBoolean(R.string.key_consent_stats, false));
    }

    public final Pair<String, String> originPair(boolean z) {
        // Here true maps to "ad"; the rate and Twitter events map true to "about".
        return new Pair<>("origin", z ? "ad" : "menu");
    }

    /**
     * Each pair becomes a string extra. If a key repeats, the later pair's value is kept.
     */
    public final Bundle toBundle(Pair<String, String>... pairArr) {
        Bundle bundle = new Bundle();
        for (Pair pair : pairArr) {
            bundle.putString((String) pair.getFirst(), (String) pair.getSecond());
        }
        return bundle;
    }

    /** A remote snackbar's action was clicked: {@link #trackSnackAd} with true. */
    public final void markSeen(boolean z, int i) {
        trackSnackAd(z, i);
    }

    /** The About screen's rate link: {@link #trackRateApp}. */
    public final void setRateLinkClicked(boolean z) {
        trackRateApp(z);
    }

    /** The About screen's contact link: {@link #trackContactUs}. */
    public final void setContactPromptEnabled(boolean z) {
        trackContactUs(z);
    }
}
