package app.gallery.util;

import android.content.Context;

import app.gallery.GalleryActivity;
import app.gallery.model.RemoteAd;
import app.lifecycle.ContextExtKt;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class AppConfig {
    public static final AppConfig INSTANCE = new AppConfig();
    public static final m0.b advancedCreateLink$delegate = i0.v.a.a_2.b(StringLoader.advancedCreateLink);
    public static final m0.b altAds$delegate = i0.v.a.a_2.b(AltAdsLoader.INSTANCE);
    public static final m0.b audioExtensions$delegate = i0.v.a.a_2.b(ExtensionListLoader.audioExtensions);
    public static final m0.b betaVersion$delegate = i0.v.a.a_2.b(IntLoader.betaVersion);
    public static final m0.b detailStatusHeight$delegate = i0.v.a.a_2.b(IntLoader.detailStatusHeight);
    public static final m0.b developer$delegate = i0.v.a.a_2.b(StringLoader.developer);
    public static final m0.b email$delegate = i0.v.a.a_2.b(StringLoader.email);
    public static final m0.b exoIgnoreExtensions$delegate = i0.v.a.a_2.b(ExtensionListLoader.exoIgnoreExtensions);
    public static final m0.b galleryCacheSize$delegate = i0.v.a.a_2.b(IntLoader.galleryCacheSize);
    public static final m0.b galleryPageSize$delegate = i0.v.a.a_2.b(IntLoader.galleryPageSize);
    public static final m0.b galleryPreloadSize$delegate = i0.v.a.a_2.b(IntLoader.galleryPreloadSize);
    public static final m0.b hasAltAds$delegate = i0.v.a.a_2.b(FlagLoader.hasAltAds);
    public static final m0.b imageExtensions$delegate = i0.v.a.a_2.b(ExtensionListLoader.imageExtensions);
    public static final m0.b includeQuickFinder$delegate = i0.v.a.a_2.b(FlagLoader.includeQuickFinder);
    public static final m0.b maxNumberColumns$delegate = i0.v.a.a_2.b(IntLoader.maxNumberColumns);
    public static final m0.b maxScaleSize$delegate = i0.v.a.a_2.b(IntLoader.maxScaleSize);
    public static final m0.b maxThumbnailSize$delegate = i0.v.a.a_2.b(IntLoader.maxThumbnailSize);
    public static final m0.b minRequiredVersion$delegate = i0.v.a.a_2.b(IntLoader.minRequiredVersion);
    public static final m0.b minSuggestedVersion$delegate = i0.v.a.a_2.b(IntLoader.minSuggestedVersion);
    public static final m0.b numberGalleryShortcuts$delegate = i0.v.a.a_2.b(IntLoader.numberGalleryShortcuts);
    public static final m0.b perfDisable$delegate = i0.v.a.a_2.b(FlagLoader.perfDisable);
    public static final m0.b privacyUrl$delegate = i0.v.a.a_2.b(StringLoader.privacyUrl);
    public static final m0.b refreshGalleryLimit$delegate = i0.v.a.a_2.b(IntLoader.refreshGalleryLimit);
    public static final m0.b relInfoSize$delegate = i0.v.a.a_2.b(IntLoader.relInfoSize);
    public static final m0.b showAltAds$delegate = i0.v.a.a_2.b(IntLoader.showAltAds);
    public static final m0.b showBetaLink$delegate = i0.v.a.a_2.b(FlagLoader.showBetaLink);
    public static final m0.b showFastScroller$delegate = i0.v.a.a_2.b(FlagLoader.showFastScroller);
    public static final m0.b showFilefinderLink$delegate = i0.v.a.a_2.b(IntLoader.showFilefinderLink);
    public static final m0.b slideshowPageTime$delegate = i0.v.a.a_2.b(SlideshowTimeLoader.INSTANCE);
    public static final m0.b snackMessage$delegate = i0.v.a.a_2.b(SnackLoader.INSTANCE);
    public static final m0.b sponsoredApps$delegate = i0.v.a.a_2.b(SponsoredAppsLoader.INSTANCE);
    public static final m0.b tosUrl$delegate = i0.v.a.a_2.b(StringLoader.tosUrl);
    public static final m0.b twitterLink$delegate = i0.v.a.a_2.b(StringLoader.twitterLink);
    public static final m0.b videoExtensions$delegate = i0.v.a.a_2.b(ExtensionListLoader.videoExtensions);
    public static final m0.b website$delegate = i0.v.a.a_2.b(StringLoader.website);
    public static final m0.b websiteTitle$delegate = i0.v.a.a_2.b(StringLoader.websiteTitle);

    // Passes every active, not yet expired item of the array to the action
    public static final void access$forEachValidItem(AppConfig config, JSONArray array, m0.m.b.l action) throws JSONException {
        int length = array.length();
        for (int i = 0; i < length; i++) {
            JSONObject jsonObject = array.getJSONObject(i);
            // An item without an "active" key counts as active; only an explicit false skips it.
            if (!jsonObject.has("active") || jsonObject.getBoolean("active")) {
                m0.m.c.h.d(jsonObject, "item");
                // Expiry is checked only after the active test, so inactive items never reach
                // isExpired.
                if (!config.isExpired(jsonObject)) {
                    action.g(jsonObject);
                }
            }
        }
    }

    /**
     * Lookup order is fetched values, then the defaults store, then 0. The double is truncated to
     * int, and anything not above zero returns i: 2.9 gives 2, 0.5 gives 0 and so returns i. A
     * remote value of 0 therefore can never override the fallback.
     */
    public static final int access$getIntConfig(AppConfig config, String str, int i) {
        j.f.d.x.n.m handler = j.f.b.c.b.j.g.F0(j.f.d.u.a.a).h;
        Double value = j.f.d.x.n.m.c(handler.c, str);
        double doubleValue;
        if (value != null) {
            handler.a(str, j.f.d.x.n.m.b(handler.c));
            doubleValue = value;
        } else {
            Double defaultValue = j.f.d.x.n.m.c(handler.d, str);
            if (defaultValue != null) {
                doubleValue = defaultValue;
            } else {
                j.f.d.x.n.m.g(str, "Double");
                doubleValue = 0.0;
            }
        }
        int intValue = (int) doubleValue;
        return intValue > 0 ? intValue : i;
    }

    /**
     * Same lookup order for strings. When neither store has the key, value becomes "" and the
     * m0.r.g.m test decides whether str2 is returned instead.
     */
    public final String getStringConfig(String str, String str2) {
        j.f.d.x.n.m handler = j.f.b.c.b.j.g.F0(j.f.d.u.a.a).h;
        String value = j.f.d.x.n.m.f(handler.c, str);
        if (value != null) {
            handler.a(str, j.f.d.x.n.m.b(handler.c));
        } else {
            value = j.f.d.x.n.m.f(handler.d, str);
            if (value == null) {
                j.f.d.x.n.m.g(str, "String");
                value = "";
            }
        }
        m0.m.c.h.d(value, "Firebase.remoteConfig.getString(key)");
        return !m0.r.g.m(value) ? value : str2;
    }

    /**
     * The index wraps: with 3 ads, i = 7 picks index 1. A negative i gives a negative index, which
     * List.get rejects.
     */
    public final RemoteAd getAltAd(int i) {
        if (getAltAds().isEmpty()) {
            return null;
        }
        return (RemoteAd) getAltAds().get(i % getAltAds().size());
    }

    /**
     * A value without a comma becomes a one-element list, and a value rejected by m0.r.g.m gives
     * an empty list. The split path is taken only when a comma is present.
     */
    public final List<String> getStringList(String str, String str2) {
        List<String> list = new ArrayList<>();
        String value = getStringConfig(str, str2);
        if (!m0.r.g.m(value)) {
            if (m0.r.g.c(value, ",", false, 2)) {
                Iterator iterator = m0.r.g.v(value, new String[]{","}, false, 0, 6).iterator();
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
     * i selects the media type: 0 image, 1 video, 2 audio. Any other value throws
     * IllegalArgumentException. The remote list is combined through m0.i.d.w with the stored
     * extensions for the same type.
     */
    public final Set<String> getMedExtensions(int i, PrefsStore storage) {
        m0.m.c.h.e(storage, "storage");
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
        return m0.i.d.w(list, storage.getMedExtensions(i));
    }

    public final int getColumnWidth(Context context, boolean compact) {
        m0.m.c.h.e(context, "context");
        // With the default rel_info_size of 620, the width is 741 dp (620 + 121) unless compact,
        // then converted to px.
        int width = ContextExtKt.dpToPx(context, ((Number) relInfoSize$delegate.getValue()).intValue() + (compact ? 0.0F : 121.0F));
        GalleryActivity activity = GalleryActivity.instance;
        // Caps the width at screenWidth * 1.33333; a screen width of 1080 allows at most 1439.
        int maxWidth = (int) (GalleryActivity.screenWidth * 1.33333F);
        return width > maxWidth ? maxWidth : width;
    }

    /**
     * An "until" of 0 or below never expires. Otherwise the item expires only once the version
     * code is strictly above it, so until 50 still shows on version 50. A non-numeric "until"
     * throws JSONException.
     */
    public final boolean isExpired(JSONObject jSONObject) throws JSONException {
        if (jSONObject.has("until")) {
            int until = jSONObject.getInt("until");
            int version = BuildInfo.getVersionCode();
            if (1 <= until && version > until) {
                return true;
            }
        }
        return false;
    }

    public final String getEmail() {
        return (String) email$delegate.getValue();
    }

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
}
