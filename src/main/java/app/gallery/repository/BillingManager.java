/*
 * Keeps one app-wide record of whether the remove-ads in-app product is owned, published through
 * adsRemoved, by combining an encrypted local cache with Play Billing queries. initialize must run
 * first: it builds the crypto helpers, storage, verifier and client, posts a cached answer, then
 * connects. Once connected, onBillingSetupFinished asks for product details and current purchases.
 * processPurchases checks each purchase in a background coroutine, refreshes or clears the cache,
 * and acknowledges new ones. Reconnects and purchase updates come back through the listener
 * methods, which share the client, the crypto helpers and the storage.
 */
package app.gallery.repository;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Build;

import androidx.lifecycle.MutableLiveData;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;


import app.gallery.util.AesHelper;
import app.gallery.util.LicenseVerifier;
import app.gallery.util.PrefsStore;
import app.gallery.util.RateLimiter;
import app.gallery.util.TimeProvider;
import app.util.AppUtilsKt;


import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.JobKt;

import org.json.JSONException;
import org.json.JSONObject;

public final class BillingManager implements PurchasesUpdatedListener, BillingClientStateListener {
    /**
     * Holds the double-checked factory that creates the single shared instance.
     */
    public static final Provider provider = new Provider(null);
    /**
     * Volatile so a thread that sees a non-null reference outside the lock also sees a fully
     * constructed object.
     */
    public static volatile BillingManager instance;
    public final Application application;
    /**
     * Null until initialize posts a value. Posted from the calling thread or from the background
     * verification task, so observers get it asynchronously.
     */
    public final MutableLiveData<Boolean> adsRemoved;
    public BillingClient client;
    /**
     * Keyed from the device fingerprint plus the install id. It only encrypts preference keys,
     * while globalCrypt encrypts and decrypts the stored values and decodes the hidden field
     * names.
     */
    public AesHelper deviceCrypt;
    public AesHelper globalCrypt;
    public final RateLimiter rateLimiter;
    /**
     * Resolved by ApiKeyProvider on first getValue. Read only through getRemoveAdsSku, which turns
     * a decoding failure into null.
     */
    public final Lazy<String> removeAdsSkuHolder;
    public LicenseVerifier security;
    public SkuDetails skuDetails;
    public String sku;
    /**
     * Starts true and is cleared by onBillingSetupFinished on response code 3. launchBillingFlow
     * reads it to choose between FALSE and null.
     */
    public boolean subscriptionsSupported;
    public PrefsStore storage;

    public static BillingManager getSyncedInstance(Application application) {
        return provider.getInstance(application);
    }

    public static final class Provider {
        public Provider(DefaultConstructorMarker marker) {
        }

        /**
         * The second read inside the lock stops two threads that both saw null from creating two
         * instances. After the first call the application argument is ignored.
         */
        public final BillingManager getInstance(Application application) {
            BillingManager billingManager = BillingManager.instance;
            if (billingManager == null) {
                synchronized (this) {
                    billingManager = BillingManager.instance;
                    if (billingManager == null) {
                        billingManager = new BillingManager(application, null);
                        BillingManager.instance = billingManager;
                    }
                }
            }
            return billingManager;
        }
    }

    /**
     * Sets up no client, crypto or storage, so initialize must run before any method that touches
     * them.
     */
    public BillingManager(Application application, DefaultConstructorMarker marker) {
        this.application = application;
        this.adsRemoved = new MutableLiveData<>(null);
        this.rateLimiter = new RateLimiter();
        this.subscriptionsSupported = true;
        this.removeAdsSkuHolder = LazyKt.lazy(new ApiKeyProvider(this));
    }

    public final void clearStoredPurchases() {
        saveValue("purchase", null);
        saveValue("signature", null);
    }

    /**
     * Returns false only when the client was already ready on entry. Otherwise it starts the
     * connection, whose result (a failure too) arrives through onBillingSetupFinished.
     */
    public final boolean connectClient() {
        if (client.isReady()) {
            return false;
        }
        client.startConnection(this);
        return true;
    }

    /**
     * Returns true, meaning a mismatch, when the field is absent or its string value differs from
     * expected. It also returns true when the decrypted name or expected is blank.
     * JSONException from getString is passed to the caller.
     */
    public final boolean isFieldMismatch(JSONObject json, String encryptedName, String expected) throws JSONException {
        // The decrypted string is the JSON key to look up, so the plain field name never appears
        // in the code.
        String name = this.globalCrypt.decrypt(encryptedName);
        return kotlin.text.StringsKt.isBlank(name) || kotlin.text.StringsKt.isBlank(expected) || !json.has(name) || !Objects.equals(json.getString(name), expected);
    }

    /**
     * Returns true only when the product field equals the remove-ads SKU, the verifier accepts the
     * signature and it rejects the reversed signature. A null SKU therefore always gives false,
     * and any exception (bad JSON, a missing field, a decrypt failure) gives false too.
     */
    public final boolean verifySignature(String json, String signature) {
        try {
            boolean verified = false;
            JSONObject object = new JSONObject(json);
            // The same hidden field name is checked against the product id in VerifyPurchasesTask.
            if (!Objects.equals(object.getString(this.globalCrypt.decrypt("SCFFRseU6Du73uhrnKoSeF")), getRemoveAdsSku())) {
                return false;
            }
            if (this.security.verify(json, signature)) {
                // A working verifier must reject the reversed signature
                String reversed = new StringBuilder((CharSequence) signature).reverse().toString();
                if (!this.security.verify(json, reversed)) {
                    verified = true;
                }
            }
            return verified;
        } catch (Throwable th) {
            return false;
        }
    }

    /**
     * Looks the entry up under the deviceCrypt-encrypted key and decrypts the value with
     * globalCrypt. An absent entry and a value that will not decrypt both give null.
     */
    public final String readStoredValue(String key) {
        PrefsStore prefs = this.storage;
        String encryptedKey = this.deviceCrypt.encrypt(key);
        String storedValue = prefs.getString(encryptedKey, null);
        if (storedValue != null) {
            try {
                return this.globalCrypt.decrypt(storedValue);
            } catch (Throwable ignored) {
            }
        }
        return null;
    }

    /**
     * A null value removes the entry. Writes are serialized on the storage object. An encryption
     * failure is reported together with the plain key, and nothing is written.
     */
    public final void saveValue(String key, String value) {
        PrefsStore prefs = this.storage;
        // Storage is assigned only in initialize, so every write after that locks the same object.
        synchronized (prefs) {
            if (value != null) {
                try {
                    PrefsStore target = this.storage;
                    String encryptedKey = this.deviceCrypt.encrypt(key);
                    target.putString(encryptedKey, this.globalCrypt.encrypt(value));
                } catch (Throwable th) {
                    AppUtilsKt.reportError(th, key);
                }
                return;
            }
            // Unlike the write path, an encryption failure of the key here is not caught and
            // reaches the caller.
            PrefsStore target = this.storage;
            String encryptedKey = this.deviceCrypt.encrypt(key);
            target.remove(encryptedKey);
        }
    }

    public final void endConnection() {
        client.endConnection();
    }

    /**
     * The SKU is a hidden string. Where it does not decode (as with this build's resources), there
     * is no remove-ads product: null, which no purchase matches, and billing goes on unpaid.
     */
    public final String getRemoveAdsSku() {
        try {
            return this.removeAdsSkuHolder.getValue();
        } catch (RuntimeException undecodable) {
            return null;
        }
    }

    // The names the view models and activities call.
    public final String getString(String key) {
        return readStoredValue(key);
    }

    public final boolean startConnection() {
        return connectClient();
    }

    public final Boolean checkBilling(Activity activity) {
        return launchBillingFlow(activity);
    }

    /**
     * The order matters: globalCrypt must exist before the SKU and install id are decoded, and
     * storage and deviceCrypt must exist before any readStoredValue or saveValue. If anything
     * throws, adsRemoved is posted FALSE.
     */
    public final void initialize() {
        Context applicationContext = this.application.getApplicationContext();
        this.globalCrypt = new AesHelper(applicationContext);
        try {
            String removeAdsSku = getRemoveAdsSku();
            this.sku = removeAdsSku;
            Context clientContext = this.application.getApplicationContext();
            if (clientContext == null) {
                throw new IllegalArgumentException("Please provide a valid Context.");
            }
            this.client = BillingClient.newBuilder(clientContext).setListener(this).enablePendingPurchases().build();
            Context verifierContext = this.application.getApplicationContext();
            this.security = new LicenseVerifier(verifierContext);
            this.storage = new PrefsStore(this.application);
            StringBuilder sb = new StringBuilder();
            sb.append(Build.FINGERPRINT);
            // The install id is stored encrypted, and its decrypted form joins Build.FINGERPRINT
            // as the deviceCrypt key.
            sb.append(this.globalCrypt.decrypt((String) this.storage.installId.getValue()));
            this.deviceCrypt = new AesHelper(sb.toString());
            // The offline counter goes up by one on every start. On a fresh install it defaults to
            // 10 and is saved as 11, which is not below 10, so nothing is trusted. After a
            // verified purchase resets it to 0, the next starts count 1 to 9 and trust the cache.
            // The tenth start stops trusting it.
            String offlineCount = readStoredValue("offline");
            if (offlineCount == null) {
                offlineCount = String.valueOf(10);
            }
            // A stored value that is not an integer throws NumberFormatException, which ends in
            // the catch below with adsRemoved FALSE.
            int offlineStarts = Integer.parseInt(offlineCount) + 1;
            saveValue("offline", String.valueOf(offlineStarts));
            String storedPurchase = readStoredValue("purchase");
            String storedSignature = readStoredValue("signature");
            boolean purchased = true;
            // The cached purchase is only trusted for a limited number of starts since the last verified purchase
            if (storedPurchase != null && storedSignature != null && offlineStarts < 10) {
                if (!verifySignature(storedPurchase, storedSignature)) {
                    // A cached purchase that fails verification is removed, so later starts do not
                    // check it again.
                    clearStoredPurchases();
                    purchased = false;
                }
            } else {
                purchased = false;
            }
            this.adsRemoved.postValue(Boolean.valueOf(purchased));
            // Connection results arrive asynchronously through onBillingSetupFinished. adsRemoved
            // has already been set from the cache before that.
            connectClient();
        } catch (Throwable th) {
            AppUtilsKt.reportError(th, null);
            this.adsRemoved.postValue(Boolean.FALSE);
        }
    }

    /**
     * Returns TRUE whenever details are loaded and the client is ready, including when the flow
     * failed and the error was reported to the listener. Returns FALSE when not ready while
     * subscriptionsSupported is true. Returns null when not ready after a response code 3.
     */
    public final Boolean launchBillingFlow(Activity activity) {
        SkuDetails details = this.skuDetails;
        if (details != null && client.isReady()) {
            client.launchBillingFlow(activity, BillingFlowParams.newBuilder().setSkuDetails(details).build());
            return Boolean.TRUE;
        }
        if (this.subscriptionsSupported) {
            return Boolean.FALSE;
        }
        return null;
    }

    @Override
    public void onBillingServiceDisconnected() {
        // Reconnects at once. connectClient does nothing if the client reports ready again.
        connectClient();
    }

    @Override
    public void onBillingSetupFinished(BillingResult result) {
        // In the Play Billing library 0 is OK and 3 is BILLING_UNAVAILABLE. Any other failure is
        // ignored until the next connection attempt.
        int responseCode = result.getResponseCode();
        if (responseCode != 0) {
            if (responseCode == 3) {
                this.subscriptionsSupported = false;
            }
            return;
        }
        // An empty SKU throws here, and the purchase query below is skipped.
        SkuDetailsParams params = SkuDetailsParams.newBuilder()
                .setSkusList(Collections.singletonList(this.sku)).setType("inapp").build();
        // The details query is asynchronous, while queryPurchases runs right after on this
        // callback's thread.
        client.querySkuDetailsAsync(params, new SkuDetailsListener(this));
        queryPurchases();
    }

    @Override
    public void onPurchasesUpdated(BillingResult result, List<Purchase> list) {
        // Codes follow the library's BillingResponseCode: -1 is SERVICE_DISCONNECTED, 0 is OK and
        // 7 is ITEM_ALREADY_OWNED. Any other code, such as a cancelled purchase, is ignored.
        // Purchases arriving here pass fromQuery false, so the history refresh is skipped.
        int responseCode = result.getResponseCode();
        if (responseCode != -1) {
            if (responseCode == 0) {
                processPurchases(list, false);
            } else if (responseCode == 7) {
                queryPurchases();
            }
        } else {
            connectClient();
        }
    }

    // The remove-ads product of a purchase: its first SKU.
    private static String productIdOf(Purchase purchase) {
        // A purchase with no SKUs gives "", which isFieldMismatch treats as a mismatch because the
        // expected value is blank.
        List<String> skus = purchase.getSkus();
        return skus.isEmpty() ? "" : skus.get(0);
    }

    /**
     * An empty or null list clears the cache on the calling thread. Otherwise the method returns
     * at once and the checks run in a background coroutine. Only query results (fromQuery true)
     * may trigger the history refresh.
     */
    public final void processPurchases(List<? extends Purchase> purchases, boolean fromQuery) {
        if (!(purchases == null || purchases.isEmpty())) {
            if (fromQuery) {
                int now = TimeProvider.nowSeconds();
                String lastRefresh = readStoredValue("cache");
                // With no timestamp saved, "0" is used, so any now above 259200 (3 × 86400
                // seconds) triggers a refresh on the first query.
                if (lastRefresh == null) {
                    lastRefresh = "0";
                }
                // Query the purchase history again once three days have passed
                if (now - Integer.parseInt(lastRefresh) > 259200) {
                    client.queryPurchaseHistoryAsync("inapp", NoOpHistoryListener.INSTANCE);
                    // The time is saved when the request is sent, because NoOpHistoryListener
                    // discards the response.
                    saveValue("cache", String.valueOf(TimeProvider.nowSeconds()));
                }
            }

            // Verifies the purchases in the background and acknowledges the pending ones
            @DebugMetadata(c = "com.gallenor.model.repository.BillingRepository$processPurchases$2", f = "BillingRepository.kt", l = {}, m = "invokeSuspend")
            final class VerifyPurchasesTask extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
                VerifyPurchasesTask(Continuation completion) {
                    super(2, completion);
                }

                @Override
                public final Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
                    return ((VerifyPurchasesTask) (Continuation) create(scope, continuation)).invokeSuspend(Unit.INSTANCE);
                }

                @Override
                public final Object invokeSuspend(Object result) {
                    kotlin.ResultKt.throwOnFailure(result);
                    // Collects purchases that passed every check but are not yet acknowledged.
                    // They are acknowledged after the loop.
                    ArrayList<Purchase> unacknowledged = new ArrayList<>();
                    Iterator it = purchases.iterator();
                    // Set only by a valid, purchased and acknowledged purchase. Without one, the
                    // cache is cleared below, even if a valid unacknowledged purchase was queued.
                    boolean found = false;
                    while (it.hasNext()) {
                        Purchase purchase = (Purchase) it.next();
                        boolean valid = false;
                        try {
                            JSONObject jSONObject = new JSONObject(purchase.getOriginalJson());
                            String packageName = purchase.getPackageName();
                            // Each check must pass before the next runs: the package field against
                            // getPackageName, the package against a hidden expected value, then
                            // the product, purchase time and token fields, and finally the
                            // signature. Any exception in the chain makes the purchase invalid.
                            if (!BillingManager.this.isFieldMismatch(jSONObject, "Wh4cmVh6dWRJ4bb7Zz5Kyu", packageName)) {
                                String purchasePackage = purchase.getPackageName();
                                if (Objects.equals(purchasePackage, BillingManager.this.globalCrypt.decrypt("65AqFjawJvXwuccFjDx4GHpiRE8qgAWGRmVch2UMJKkF"))) {
                                    String productId = productIdOf(purchase);
                                    if (!BillingManager.this.isFieldMismatch(jSONObject, "SCFFRseU6Du73uhrnKoSeF", productId) && !BillingManager.this.isFieldMismatch(jSONObject, "E2S2LHdKvT9pnF8D7USwfn", String.valueOf(purchase.getPurchaseTime()))) {
                                        String purchaseToken = purchase.getPurchaseToken();
                                        if (!BillingManager.this.isFieldMismatch(jSONObject, "K5bRgaCHUDBcUcQzzkzPoH", purchaseToken)) {
                                            String originalJson = purchase.getOriginalJson();
                                            String signature = purchase.getSignature();
                                            valid = BillingManager.this.verifySignature(originalJson, signature);
                                        }
                                    }
                                }
                            }
                        } catch (Throwable ignored) {
                            valid = false;
                        }
                        // Only a pending purchase (state 2) is rejected.
                        if (valid && purchase.getPurchaseState() == 1) {
                            // Any valid purchased purchase resets the offline counter, whether or
                            // not it is acknowledged, so the cache is trusted again for nine
                            // starts.
                            BillingManager.this.saveValue("offline", "0");
                            if (purchase.isAcknowledged()) {
                                found = true;
                                BillingManager.this.adsRemoved.postValue(Boolean.TRUE);
                                // Several acknowledged purchases each overwrite the cache, so the
                                // last one in the list is what stays stored.
                                BillingManager.this.saveValue("purchase", purchase.getOriginalJson());
                                BillingManager.this.saveValue("signature", purchase.getSignature());
                                continue;
                            }
                            unacknowledged.add(purchase);
                        }
                    }
                    if (!found) {
                        BillingManager.this.clearStoredPurchases();
                    }
                    for (Purchase purchase : unacknowledged) {
                        // Only purchases whose first SKU is the remove-ads SKU are acknowledged. A
                        // null token throws, which ends the task before the remaining purchases
                        // are acknowledged.
                        if (Objects.equals(productIdOf(purchase), BillingManager.this.getRemoveAdsSku())) {
                            String purchaseToken = purchase.getPurchaseToken();
                            if (purchaseToken == null) {
                                throw new IllegalArgumentException("Purchase token must be set");
                            }
                            AcknowledgePurchaseParams acknowledgeParams =
                                    AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchaseToken).build();
                            // The acknowledge result goes to PurchaseResultListener together with
                            // this purchase.
                            client.acknowledgePurchase(acknowledgeParams, new PurchaseResultListener(purchase, BillingManager.this));
                        }
                    }
                    return Unit.INSTANCE;
                }

                @Override
                public final Continuation<Unit> create(Object value, Continuation<?> completion) {
                    return (Continuation<Unit>) (Continuation) new VerifyPurchasesTask(completion);
                }
            }
            // The task runs on the IO dispatcher with a new job, separate from any caller scope.
            CoroutineScope scope = CoroutineScopeKt.CoroutineScope(JobKt.Job(null).plus(Dispatchers.getIO()));
            BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new VerifyPurchasesTask(null));
            return;
        }
        clearStoredPurchases();
    }

    /**
     * Reached from setup, from ITEM_ALREADY_OWNED updates and by callers. The rate limiter turns
     * calls that come close together into one query.
     */
    public final void queryPurchases() {
        // Skipped unless the client is ready and the rate limiter allows "query_purchases" under a
        // 3000 ms window.
        if (client.isReady() && this.rateLimiter.tryAcquire("query_purchases", 3000L)) {
            // An error yields a null list, which processPurchases treats as no purchases and
            // clears the cache.
            Purchase.PurchasesResult purchasesResult = client.queryPurchases("inapp");
            // Passing fromQuery true lets processPurchases consider the periodic history refresh.
            processPurchases(purchasesResult.getPurchasesList(), true);
        }
    }
}
