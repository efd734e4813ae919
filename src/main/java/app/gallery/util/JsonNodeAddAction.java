/*
 * Callback that turns each JSONObject it receives into a RemoteAd and appends it to the captured
 * list. That list belongs to the caller, who reads it afterwards.
 */
package app.gallery.util;

import java.util.List;

import org.json.JSONObject;

import app.gallery.model.RemoteAd;

public final class JsonNodeAddAction extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function1<JSONObject, kotlin.Unit> {
    public final List list;

    public JsonNodeAddAction(final List list) {
        super(1);
        this.list = list;
    }

    @Override
    public kotlin.Unit invoke(final JSONObject jsonObject) {
        // Anything the RemoteAd constructor throws, checked exceptions included, leaves invoke
        // unchanged, and nothing is added for that object.
        try {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(jsonObject, "it");
            this.list.add(new RemoteAd(jsonObject));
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
