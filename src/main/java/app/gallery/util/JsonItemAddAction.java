package app.gallery.util;

import java.util.List;

import org.json.JSONObject;

import app.gallery.model.SponsoredApp;

/**
 * Wraps each JSON object in a SponsoredApp and appends it to the list. Exceptions from the
 * constructor, checked or not, pass through unchanged.
 */
public final class JsonItemAddAction extends m0.m.c.i implements m0.m.b.l<JSONObject, m0.h> {
    public final List items;

    public JsonItemAddAction(final List items) {
        super(1);
        this.items = items;
    }

    @Override
    public m0.h g(final JSONObject jsonObject) {
        try {
            m0.m.c.h.e(jsonObject, "it");
            this.items.add(new SponsoredApp(jsonObject));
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
