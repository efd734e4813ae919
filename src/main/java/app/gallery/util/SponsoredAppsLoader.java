/*
 * Builds the sponsored app list the same way as the alt ad list. The "sponsored_apps" string, or
 * "[]" when it is blank, is parsed as a JSON array. Each active, unexpired item is handed to a
 * JsonItemAddAction built around the list, and a read-only copy is returned.
 */
package app.gallery.util;

import java.util.ArrayList;
import java.util.List;

import app.gallery.model.SponsoredApp;

import org.json.JSONArray;

public final class SponsoredAppsLoader extends kotlin.jvm.internal.Lambda<List<SponsoredApp>> implements kotlin.jvm.functions.Function0<List<SponsoredApp>> {
    public static final SponsoredAppsLoader INSTANCE = new SponsoredAppsLoader();

    @Override
    public List<SponsoredApp> invoke() {
        try {
            ArrayList arrayList = new ArrayList<>();
            AppConfig appConfig = AppConfig.INSTANCE;
            AppConfig.access$forEachValidItem(appConfig, new JSONArray(appConfig.getStringConfig("sponsored_apps", "[]")), new JsonItemAddAction(arrayList));
            return kotlin.collections.CollectionsKt.toList(arrayList);
        } catch (Throwable th) {
            // A malformed array reaches the caller as its original JSONException.
            throw rethrow(th);
        }
    }

    public SponsoredAppsLoader() {
        super(0);
    }

    // Rethrows a checked exception unchanged without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
