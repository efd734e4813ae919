/*
 * Builds the alternate ad list on first read of AppConfig.altAds. The remote "alt_ads" string, or
 * "[]" when it is blank, is parsed as a JSON array. Each active, unexpired item is handed to a
 * JsonNodeAddAction built around the list, and a read-only copy of that list is returned.
 */
package app.gallery.util;

import java.util.ArrayList;
import java.util.List;

import app.gallery.model.RemoteAd;

import org.json.JSONArray;

public final class AltAdsLoader extends kotlin.jvm.internal.Lambda<List<RemoteAd>> implements kotlin.jvm.functions.Function0<List<RemoteAd>> {
    public static final AltAdsLoader INSTANCE = new AltAdsLoader();

    @Override
    public List<RemoteAd> invoke() {
        try {
            ArrayList arrayList = new ArrayList<>();
            AppConfig appConfig = AppConfig.INSTANCE;
            AppConfig.access$forEachValidItem(appConfig, new JSONArray(appConfig.getStringConfig("alt_ads", "[]")), new JsonNodeAddAction(arrayList));
            return kotlin.collections.CollectionsKt.toList(arrayList);
        } catch (Throwable th) {
            // rethrow never returns; the throw only gives Java a statement that ends the method. A
            // malformed array therefore reaches the caller as its original JSONException, without
            // a throws clause.
            throw rethrow(th);
        }
    }

    public AltAdsLoader() {
        super(0);
    }

    // Rethrows a checked exception unchanged without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
