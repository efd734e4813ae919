/*
 * Gives the app its remotely configured settings. Each setting is a kotlin Lazy wrapping a loader
 * object, which on first read takes the key from FirebaseRemoteConfig through getStringConfig or
 * getIntConfig and falls back to a built-in default. Later reads return the cached value. The
 * second block of fields exposes the same Lazy objects under the names callers use. The helper
 * methods filter JSON item arrays by their "active" and "until" keys, split comma lists, merge
 * extension lists with stored ones and compute a column width.
 */
package app.gallery.util;

import android.content.Context;

import app.gallery.GalleryActivity;
import app.gallery.model.RemoteAd;
import app.lifecycle.ContextExtKt;
import app.gallery.model.SnackBarMessage;
import app.gallery.model.SponsoredApp;

import com.gallenor.BuildConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class AppConfig {
    public static final AppConfig INSTANCE = new AppConfig();
    /**
     * Each Lazy runs its loader only on the first getValue and then caches the result; LazyKt.lazy
     * is synchronized, so concurrent first reads run the loader once. If a loader throws, nothing
     * is cached and the next read tries again.
     */
    public static final kotlin.Lazy<String> advancedCreateLink$delegate = kotlin.LazyKt.lazy(StringLoader.advancedCreateLink);
    public static final kotlin.Lazy<List<RemoteAd>> altAds$delegate = kotlin.LazyKt.lazy(AltAdsLoader.INSTANCE);
    public static final kotlin.Lazy<List<String>> audioExtensions$delegate = kotlin.LazyKt.lazy(ExtensionListLoader.audioExtensions);
    public static final kotlin.Lazy<Integer> betaVersion$delegate = kotlin.LazyKt.lazy(IntLoader.betaVersion);
    public static final kotlin.Lazy<Integer> detailStatusHeight$delegate = kotlin.LazyKt.lazy(IntLoader.detailStatusHeight);
    public static final kotlin.Lazy<String> developer$delegate = kotlin.LazyKt.lazy(StringLoader.developer);
    public static final kotlin.Lazy<String> email$delegate = kotlin.LazyKt.lazy(StringLoader.email);
    public static final kotlin.Lazy<List<String>> exoIgnoreExtensions$delegate = kotlin.LazyKt.lazy(ExtensionListLoader.exoIgnoreExtensions);
    public static final kotlin.Lazy<Integer> galleryCacheSize$delegate = kotlin.LazyKt.lazy(IntLoader.galleryCacheSize);
    public static final kotlin.Lazy<Integer> galleryPageSize$delegate = kotlin.LazyKt.lazy(IntLoader.galleryPageSize);
    /**
     * galleryPreloadSize has no key of its own and is derived from galleryPageSize.
     */
    public static final kotlin.Lazy<Integer> galleryPreloadSize$delegate = kotlin.LazyKt.lazy(IntLoader.galleryPreloadSize);
    /**
     * hasAltAds is computed from altAds, so reading it also loads and caches the ad list.
     */
    public static final kotlin.Lazy<Boolean> hasAltAds$delegate = kotlin.LazyKt.lazy(FlagLoader.hasAltAds);
    public static final kotlin.Lazy<List<String>> imageExtensions$delegate = kotlin.LazyKt.lazy(ExtensionListLoader.imageExtensions);
    public static final kotlin.Lazy<Boolean> includeQuickFinder$delegate = kotlin.LazyKt.lazy(FlagLoader.includeQuickFinder);
    public static final kotlin.Lazy<Integer> maxNumberColumns$delegate = kotlin.LazyKt.lazy(IntLoader.maxNumberColumns);
    public static final kotlin.Lazy<Integer> maxScaleSize$delegate = kotlin.LazyKt.lazy(IntLoader.maxScaleSize);
    public static final kotlin.Lazy<Integer> maxThumbnailSize$delegate = kotlin.LazyKt.lazy(IntLoader.maxThumbnailSize);
    public static final kotlin.Lazy<Integer> minRequiredVersion$delegate = kotlin.LazyKt.lazy(IntLoader.minRequiredVersion);
    public static final kotlin.Lazy<Integer> minSuggestedVersion$delegate = kotlin.LazyKt.lazy(IntLoader.minSuggestedVersion);
    public static final kotlin.Lazy<Integer> numberGalleryShortcuts$delegate = kotlin.LazyKt.lazy(IntLoader.numberGalleryShortcuts);
    public static final kotlin.Lazy<Boolean> perfDisable$delegate = kotlin.LazyKt.lazy(FlagLoader.perfDisable);
    public static final kotlin.Lazy<String> privacyUrl$delegate = kotlin.LazyKt.lazy(StringLoader.privacyUrl);
    public static final kotlin.Lazy<Integer> refreshGalleryLimit$delegate = kotlin.LazyKt.lazy(IntLoader.refreshGalleryLimit);
    public static final kotlin.Lazy<Integer> relInfoSize$delegate = kotlin.LazyKt.lazy(IntLoader.relInfoSize);
    public static final kotlin.Lazy<Integer> showAltAds$delegate = kotlin.LazyKt.lazy(IntLoader.showAltAds);
    public static final kotlin.Lazy<Boolean> showBetaLink$delegate = kotlin.LazyKt.lazy(FlagLoader.showBetaLink);
    public static final kotlin.Lazy<Boolean> showFastScroller$delegate = kotlin.LazyKt.lazy(FlagLoader.showFastScroller);
    public static final kotlin.Lazy<Integer> showFilefinderLink$delegate = kotlin.LazyKt.lazy(IntLoader.showFilefinderLink);
    public static final kotlin.Lazy<Long> slideshowPageTime$delegate = kotlin.LazyKt.lazy(SlideshowTimeLoader.INSTANCE);
    public static final kotlin.Lazy<SnackBarMessage> snackMessage$delegate = kotlin.LazyKt.lazy(SnackLoader.INSTANCE);
    public static final kotlin.Lazy<List<SponsoredApp>> sponsoredApps$delegate = kotlin.LazyKt.lazy(SponsoredAppsLoader.INSTANCE);
    public static final kotlin.Lazy<String> tosUrl$delegate = kotlin.LazyKt.lazy(StringLoader.tosUrl);
    public static final kotlin.Lazy<String> twitterLink$delegate = kotlin.LazyKt.lazy(StringLoader.twitterLink);
    public static final kotlin.Lazy<List<String>> videoExtensions$delegate = kotlin.LazyKt.lazy(ExtensionListLoader.videoExtensions);
    public static final kotlin.Lazy<String> website$delegate = kotlin.LazyKt.lazy(StringLoader.website);
    public static final kotlin.Lazy<String> websiteTitle$delegate = kotlin.LazyKt.lazy(StringLoader.websiteTitle);

    // The names the callers read: the same instances as above.
    public static final AppConfig shared = INSTANCE;
    public static final kotlin.Lazy<String> advancedCreateLink = advancedCreateLink$delegate;
    public static final kotlin.Lazy<List<RemoteAd>> altAds = altAds$delegate;
    public static final kotlin.Lazy<List<String>> audioExtensions = audioExtensions$delegate;
    public static final kotlin.Lazy<Integer> betaVersion = betaVersion$delegate;
    public static final kotlin.Lazy<Integer> detailStatusHeight = detailStatusHeight$delegate;
    public static final kotlin.Lazy<String> developer = developer$delegate;
    public static final kotlin.Lazy<String> email = email$delegate;
    /**
     * Named unsupportedFormats but backed by the "exo_ignore" list, which falls back to a single
     * entry when the key is blank.
     */
    public static final kotlin.Lazy<List<String>> unsupportedFormats = exoIgnoreExtensions$delegate;
    public static final kotlin.Lazy<Integer> galleryCacheSize = galleryCacheSize$delegate;
    public static final kotlin.Lazy<Integer> galleryPageSize = galleryPageSize$delegate;
    public static final kotlin.Lazy<Integer> galleryPreloadSize = galleryPreloadSize$delegate;
    public static final kotlin.Lazy<Boolean> hasAltAds = hasAltAds$delegate;
    public static final kotlin.Lazy<List<String>> imageExtensions = imageExtensions$delegate;
    public static final kotlin.Lazy<Boolean> includeQuickFinder = includeQuickFinder$delegate;
    public static final kotlin.Lazy<Integer> maxNumberColumns = maxNumberColumns$delegate;
    public static final kotlin.Lazy<Integer> maxScaleSize = maxScaleSize$delegate;
    public static final kotlin.Lazy<Integer> maxThumbnailSize = maxThumbnailSize$delegate;
    /**
     * minVersion reads "min_required_version"; minSuggestedVersion below reads a different key.
     */
    public static final kotlin.Lazy<Integer> minVersion = minRequiredVersion$delegate;
    public static final kotlin.Lazy<Integer> minSuggestedVersion = minSuggestedVersion$delegate;
    public static final kotlin.Lazy<Integer> numberGalleryShortcuts = numberGalleryShortcuts$delegate;
    /**
     * disablePerformance is the perfDisable flag under another name.
     */
    public static final kotlin.Lazy<Boolean> disablePerformance = perfDisable$delegate;
    public static final kotlin.Lazy<String> privacyUrl = privacyUrl$delegate;
    public static final kotlin.Lazy<Integer> refreshGalleryLimit = refreshGalleryLimit$delegate;
    public static final kotlin.Lazy<Integer> relInfoSize = relInfoSize$delegate;
    public static final kotlin.Lazy<Integer> showAltAds = showAltAds$delegate;
    public static final kotlin.Lazy<Boolean> showBetaLink = showBetaLink$delegate;
    public static final kotlin.Lazy<Boolean> showFastScroller = showFastScroller$delegate;
    public static final kotlin.Lazy<Integer> showFilefinderLink = showFilefinderLink$delegate;
    public static final kotlin.Lazy<Long> slideshowPageTime = slideshowPageTime$delegate;
    /**
     * remoteSnack holds null when no snack message is configured or when the configured one has
     * expired.
     */
    public static final kotlin.Lazy<SnackBarMessage> remoteSnack = snackMessage$delegate;
    public static final kotlin.Lazy<List<SponsoredApp>> sponsoredApps = sponsoredApps$delegate;
    public static final kotlin.Lazy<String> tosUrl = tosUrl$delegate;
    public static final kotlin.Lazy<String> twitterLink = twitterLink$delegate;
    public static final kotlin.Lazy<List<String>> videoExtensions = videoExtensions$delegate;
    public static final kotlin.Lazy<String> website = website$delegate;
    public static final kotlin.Lazy<String> websiteTitle = websiteTitle$delegate;

    /**
     * Fetches and activates the remote values; the callback gets the config once the fetch
     * succeeded. Values already read stay as read (each is read once, on first use).
     */
    public static void fetch(kotlin.jvm.functions.Function1<? super AppConfig, kotlin.Unit> callback) {
        FirebaseRemoteConfig.getInstance().fetchAndActivate().addOnCompleteListener(new TaskResultListener<Boolean>(callback));
    }

    /** The newest version, as the remote min_suggested_version gives it. */
    public static int latestVersion() {
        // Shares the cached suggested-version value, including its fallback of 10 when the remote
        // value is not positive.
        return shared.getMinSuggestedVersion();
    }

    /** How long the player's controls stay shown, in milliseconds (its controllerShowTimeoutMs). */
    public static long hideDelay() {
        return 3_000L;
    }

    // Passes every active, not yet expired item of the array to the action
    public static final void access$forEachValidItem(AppConfig config, JSONArray array, kotlin.jvm.functions.Function1<JSONObject, kotlin.Unit> action) throws JSONException {
        // Walks the indices in order. getJSONObject throws JSONException for an element that is
        // not an object, which stops the walk and passes the exception to the caller.
        int length = array.length();
        for (int i = 0; i < length; i++) {
            JSONObject jsonObject = array.getJSONObject(i);
            // An item with no "active" key counts as active, and only an explicit false skips it.
            // getBoolean throws if the value cannot be read as a boolean.
            if (!jsonObject.has("active") || jsonObject.getBoolean("active")) {
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(jsonObject, "item");
                if (!config.isExpired(jsonObject)) {
                    action.invoke(jsonObject);
                }
            }
        }
    }

    /**
     * Reads the key as a double and truncates it toward zero, and any result of 0 or less gives
     * the default. For example, 2.9 gives 2, while 0.7 gives 0 and -5 is negative, so both give
     * the default. Firebase reads a missing key as 0, so that also yields the default, and a value
     * of 0 can never be set remotely. Doubles beyond the int range clamp to Integer.MAX_VALUE.
     */
    public static final int access$getIntConfig(AppConfig config, String str, int i) {
        double doubleValue = FirebaseRemoteConfig.getInstance().getDouble(str);
        int intValue = (int) doubleValue;
        return intValue > 0 ? intValue : i;
    }

    /**
     * Blank means empty or whitespace only. Such a remote value is replaced by the default, so an
     * empty string cannot be set remotely over a non-empty default.
     */
    public final String getStringConfig(String str, String str2) {
        String value = FirebaseRemoteConfig.getInstance().getString(str);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(value, "Firebase.remoteConfig.getString(key)");
        return !kotlin.text.StringsKt.isBlank(value) ? value : str2;
    }

    public final RemoteAd getAltAd(int i) {
        // Returns null when there are no ads, so callers must handle the missing ad.
        if (getAltAds().isEmpty()) {
            return null;
        }
        // Cycles through the ads by index: with 3 ads, i = 7 picks 7 % 3 = 1, the second ad.
        // Java's % keeps the sign of i, so a negative i would give a negative index.
        return (RemoteAd) getAltAds().get(i % getAltAds().size());
    }

    public final List<String> getStringList(String str, String str2) {
        List<String> list = new ArrayList<>();
        String value = getStringConfig(str, str2);
        // getStringConfig has already substituted the default, so this is empty only when both the
        // remote value and the default are blank, as with "" for image_extensions. The result is
        // then an empty list.
        if (!kotlin.text.StringsKt.isBlank(value)) {
            // Pieces are neither trimmed nor dropped when empty: "jpg, png," gives "jpg", " png"
            // and "". The contains check only skips split for a single value, which would give the
            // same one-element list.
            if (kotlin.text.StringsKt.contains(value, ",", false)) {
                Iterator iterator = kotlin.text.StringsKt.split(value, new String[]{","}, false, 0).iterator();
                while (iterator.hasNext()) {
                    list.add((String) iterator.next());
                }
            } else {
                list.add(value);
            }
        }
        return list;
    }

    /**
     * Type 0 is images, 1 is video and 2 is audio; any other value throws
     * IllegalArgumentException.
     */
    public final Set<String> getMedExtensions(int i, PrefsStore storage) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(storage, "storage");
        List list;
        if (i == 0) {
            list = (List) imageExtensions$delegate.getValue();
        } else if (i == 1) {
            list = (List) videoExtensions$delegate.getValue();
        } else if (i == 2) {
            list = (List) audioExtensions$delegate.getValue();
        } else {
            throw new IllegalArgumentException();
        }
        // union keeps the remote entries first, then adds the stored ones that are not already
        // present, so duplicates collapse. Matching is exact, so entries that differ in case or
        // spacing stay distinct.
        return kotlin.collections.CollectionsKt.union(list, storage.getMedExtensions(i));
    }

    public final int getColumnWidth(Context context, boolean compact) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        // The width in dp is relInfoSize plus 121 unless compact. With the default of 620, that is
        // 741 dp, or 620 dp in compact mode, and dpToPx converts it to pixels.
        int width = ContextExtKt.dpToPx(context, ((Number) relInfoSize$delegate.getValue()).intValue() + (compact ? 0.0F : 121.0F));
        GalleryActivity.Companion activity = GalleryActivity.Companion;
        // The cap is GalleryActivity.screenWidth times 1.33333, truncated: a screenWidth of 1080
        // caps the width at 1439.
        int maxWidth = (int) (GalleryActivity.screenWidth * 1.33333F);
        return width > maxWidth ? maxWidth : width;
    }

    public final boolean isExpired(JSONObject jSONObject) throws JSONException {
        if (jSONObject.has("until")) {
            // With until 50, build 51 and later count as expired, but build 50 does not. An until
            // of 0 or less never expires. getInt throws JSONException when the value is not a
            // number.
            int until = jSONObject.getInt("until");
            int version = BuildConfig.VERSION_CODE;
            if (1 <= until && version > until) {
                return true;
            }
        }
        return false;
    }

    public final String getEmail() {
        return (String) email$delegate.getValue();
    }

    /**
     * These getters force their Lazy on the first call, and the Number cast then unboxes the
     * cached value.
     */
    public final int getGalleryPageSize() {
        return ((Number) galleryPageSize$delegate.getValue()).intValue();
    }

    public final int getMaxThumbnailSize() {
        return ((Number) maxThumbnailSize$delegate.getValue()).intValue();
    }

    public final int getMinSuggestedVersion() {
        return ((Number) minSuggestedVersion$delegate.getValue()).intValue();
    }

    public final List<RemoteAd> getAltAds() {
        return (List) altAds$delegate.getValue();
    }

    public final long getSlideshowPageTime() {
        return ((Number) slideshowPageTime$delegate.getValue()).longValue();
    }

    public final int getMaxScaleSize() {
        return ((Number) maxScaleSize$delegate.getValue()).intValue();
    }

    /** {@link #getMedExtensions} under the name FileType2 calls. */
    public final Set<String> getExcludedSet(int i, PrefsStore storage) {
        return getMedExtensions(i, storage);
    }
}
