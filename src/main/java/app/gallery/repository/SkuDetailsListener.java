/*
 * Receives SKU details from the billing library and stores in the billing manager the entry whose
 * sku equals the manager's configured sku. An error code, a null list or no match changes nothing,
 * so any earlier skuDetails value stays in place.
 */
package app.gallery.repository;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class SkuDetailsListener implements SkuDetailsResponseListener {
    public final BillingManager viewModel;

    public SkuDetailsListener(BillingManager viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> list) {
        Object obj;
        Intrinsics.checkNotNullParameter(billingResult, "billingResult");
        // Only the OK response code 0 is processed; a null list with an OK code also returns
        // without changes.
        if (billingResult.getResponseCode() == 0) {
            if (list == null) {
                return;
            }
            BillingManager viewModel = this.viewModel;
            List<SkuDetails> skuDetailsList = list;

            // Pick the details whose sku matches the configured one
            Iterator<SkuDetails> it = skuDetailsList.iterator();
            while (true) {
                if (it.hasNext()) {
                    obj = it.next();
                    SkuDetails it2 = (SkuDetails) obj;
                    Intrinsics.checkNotNullExpressionValue(it2, "it");
                    String sku = it2.getSku();
                    String str = viewModel.sku;
                    // The manager's sku must be set before a non-empty response arrives; if it is
                    // not, Kotlin's uninitialized-property exception is thrown while checking the
                    // first element.
                    if (str == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("sku");
                        throw null;
                    }
                    if (Intrinsics.areEqual(sku, str)) {
                        break;
                    }
                } else {
                    obj = null;
                    break;
                }
            }
            // The first match wins; obj is null when the loop ran out without one, and then
            // skuDetails is left as it was.
            SkuDetails skuDetails = (SkuDetails) obj;
            if (skuDetails != null) {
                viewModel.skuDetails = skuDetails;
            }
        }
    }
}
