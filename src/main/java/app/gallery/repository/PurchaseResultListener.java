/*
 * Handles the billing library's answer to a purchase acknowledgement. On success, it marks ads as
 * removed in the billing manager and stores the purchase's JSON and signature under fixed keys
 * through saveValue.
 */
package app.gallery.repository;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import kotlin.jvm.internal.Intrinsics;

public final class PurchaseResultListener implements AcknowledgePurchaseResponseListener {
    public final BillingManager viewModel;
    public final Purchase purchase;

    public PurchaseResultListener(Purchase purchase, BillingManager viewModel) {
        this.purchase = purchase;
        this.viewModel = viewModel;
    }

    @Override
    public final void onAcknowledgePurchaseResponse(BillingResult billingResult) {
        Intrinsics.checkNotNullParameter(billingResult, "billingResult");
        // Response code 0 is the billing library's OK code; any other result leaves adsRemoved and
        // the stored values unchanged.
        if (billingResult.getResponseCode() == 0) {
            Purchase purchase = this.purchase;
            BillingManager billingManager = this.viewModel;
            billingManager.adsRemoved.setValue(true);
            // Keep the purchase data so it can be checked later
            String str = purchase.getOriginalJson();
            billingManager.saveValue("purchase", str);
            String str2 = purchase.getSignature();
            billingManager.saveValue("signature", str2);
        }
    }
}
