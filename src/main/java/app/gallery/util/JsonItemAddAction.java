/*
 * Callback that turns each JSONObject it receives into a SponsoredApp and appends it to the
 * captured list. That list belongs to the caller, who reads it afterwards.
 */
package app.gallery.util;

import java.util.List;

import org.json.JSONObject;

import app.gallery.model.SponsoredApp;

public final class JsonItemAddAction extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function1<JSONObject, kotlin.Unit> {
    public final List items;

    public JsonItemAddAction(final List items) {
        super(1);
        this.items = items;
    }

    @Override
    public kotlin.Unit invoke(final JSONObject jsonObject) {
        // Anything the SponsoredApp constructor throws, checked exceptions included, leaves invoke
        // unchanged, and nothing is added for that object.
        try {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(jsonObject, "it");
            this.items.add(new SponsoredApp(jsonObject));
            return kotlin.Unit.INSTANCE;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    // Throws a checked exception without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
