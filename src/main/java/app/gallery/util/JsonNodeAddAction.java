package app.gallery.util;

import java.util.List;

import org.json.JSONObject;

import app.gallery.model.RemoteAd;

/**
 * Wraps each JSON object in a RemoteAd and appends it to the list. Exceptions from the
 * constructor, checked or not, pass through unchanged.
 */
public final class JsonNodeAddAction extends m0.m.c.i implements m0.m.b.l<JSONObject, m0.h> {
    public final List list;

    public JsonNodeAddAction(final List list) {
        super(1);
        this.list = list;
    }

    @Override
    public m0.h g(final JSONObject jsonObject) {
        try {
            m0.m.c.h.e(jsonObject, "it");
            this.list.add(new RemoteAd(jsonObject));
            return m0.h.a;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    // Throws a checked exception without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
