/*
 * Stateless shared listener that BillingManager.processPurchases passes to
 * queryPurchaseHistoryAsync. It drops the response, so the request itself is the only effect.
 */
package app.gallery.repository;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PurchaseHistoryRecord;
import com.android.billingclient.api.PurchaseHistoryResponseListener;

import java.util.List;

public final class NoOpHistoryListener implements PurchaseHistoryResponseListener {
    public static final NoOpHistoryListener INSTANCE = new NoOpHistoryListener();

    // The purchase history response is ignored
    @Override
    public final void onPurchaseHistoryResponse(BillingResult result, List<PurchaseHistoryRecord> list) {
    }
}
