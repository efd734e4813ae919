/*
 * Builds the optional remote snack message on the first read of AppConfig.remoteSnack. The
 * "snack_message" string is parsed as a single JSON object and turned into a SnackBarMessage. The
 * result is null when the string is blank or when the object's "until" has passed.
 */
package app.gallery.util;

import org.json.JSONObject;

import app.gallery.model.SnackBarMessage;

public final class SnackLoader extends kotlin.jvm.internal.Lambda<SnackBarMessage> implements kotlin.jvm.functions.Function0<SnackBarMessage> {
    public static final SnackLoader INSTANCE = new SnackLoader();

    @Override
    public SnackBarMessage invoke() {
        try {
            AppConfig appConfig = AppConfig.INSTANCE;
            String stringConfig = appConfig.getStringConfig("snack_message", "");
            boolean blank = kotlin.text.StringsKt.isBlank(stringConfig);
            SnackBarMessage snackBarMessage = null;
            if (!blank) {
                // The object needs all six keys with usable types. Bad JSON or a missing or
                // mistyped key throws JSONException, which rethrow passes on unchanged, so the
                // Lazy caches nothing and the next read tries again. Unlike the list items, this
                // object is not checked for "active".
                JSONObject snack = new JSONObject(stringConfig);
                if (!appConfig.isExpired(snack)) {
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(snack, "snack");
                    int id = snack.getInt("id");
                    boolean ad = snack.getBoolean("ad");
                    String string = snack.getString("message");
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(string, "snack.getString(\"message\")");
                    String string2 = snack.getString("button");
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(string2, "snack.getString(\"button\")");
                    int duration = snack.getInt("duration");
                    String string3 = snack.getString("link");
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(string3, "snack.getString(\"link\")");
                    snackBarMessage = new SnackBarMessage(id, ad, string, string2, duration, string3);
                }
            }
            return snackBarMessage;
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    public SnackLoader() {
        super(0);
    }

    // Rethrows a checked exception unchanged without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
