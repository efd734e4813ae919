package app.gallery.repository;

import com.android.billingclient.api.PurchaseHistoryRecord;

import java.util.List;

/**
 * Shared stateless instance, used wherever a purchase history listener is required.
 */
public final class NoOpHistoryListener implements j.c.a.a.h {
    public static final NoOpHistoryListener INSTANCE = new NoOpHistoryListener();

    // The purchase history response is ignored
    @Override
    public final void a(j.c.a.a.g result, List<PurchaseHistoryRecord> list) {
    }
}
