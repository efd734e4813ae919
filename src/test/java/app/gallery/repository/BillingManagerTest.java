/*
 * Starts the main activity with no billing store and checks three things: the offer to remove ads,
 * the child-directed ads setting, and signature checks on purchase data. launch stores the intro
 * flag and turns off the update flag of FileDataSource2. It then builds the activity and idles
 * three seconds of looper time before returning it.
 */
package app.gallery.repository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.gallenor.GalleNor;
import com.gallenor.R;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.media.filetype.ActionRequest;
import app.media.filetype.FilterType;

/** Billing without a store answers unpaid, and the ads stay; a bad purchase signature is refused. */
@RunWith(RobolectricTestRunner.class)
public class BillingManagerTest {

    private static GalleNor launch(Application app) {
        app.getSharedPreferences("FileFilter", 0).edit().putBoolean("intro_shown", true).commit();
        // The flag is turned off before the activity starts, so each launch begins with it off.
        FileDataSource2.Companion.setUpdateInProgress(false);
        GalleNor activity = Robolectric.buildActivity(GalleNor.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
        return activity;
    }

    @Test
    public void removeAdsOfferReportsNoStoreAndAdsStay() {
        GalleNor activity = launch(RuntimeEnvironment.getApplication());
        activity.navigate(new ActionRequest.Quick(FilterType.ITEM_ID, null));
        // With no store here, checkBilling returns null, and the latest toast carries the
        // no-service text.
        Boolean started = activity.checkBilling("main_menu");
        assertNull(started);
        assertEquals(activity.getString(R.string.billing_no_service), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.viewModel.isReady());
        assertFalse(activity.isAdSupported());
    }

    @Test
    public void childConsentReachesTheAdRequest() {
        Application app = RuntimeEnvironment.getApplication();
        // The key lives in the default preferences file, which is named after the package with
        // "_preferences" appended. It is set before launch.
        app.getSharedPreferences(app.getPackageName() + "_preferences", 0).edit()
                .putBoolean(app.getString(R.string.childAds), true).commit();
        GalleNor activity = launch(app);
        activity.initMobileAds();
        // After initMobileAds, the global request configuration must carry the child-directed tag.
        assertEquals(RequestConfiguration.TAG_FOR_CHILD_DIRECTED_TREATMENT_TRUE,
                MobileAds.getRequestConfiguration().getTagForChildDirectedTreatment());
    }

    @Test
    public void purchaseWithABadSignatureIsRefused() {
        BillingManager billing = BillingManager.getSyncedInstance(RuntimeEnvironment.getApplication());
        billing.initialize();
        // A minimal purchase JSON for the remove-ads product, with a one-letter token.
        String json = "{\"productId\":\"" + billing.getRemoveAdsSku() + "\",\"purchaseToken\":\"t\"}";
        assertFalse(billing.verifySignature(json, "c2lnbmF0dXJl"));
        // Both a non-empty signature and an empty one must be refused.
        assertFalse(billing.verifySignature(json, ""));
    }
}
