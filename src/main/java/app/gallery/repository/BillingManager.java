package app.gallery.repository;

import android.app.Activity;
import android.app.Application;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.android.billingclient.api.ProxyBillingActivity;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;

import e0.a.k1;
import e0.a.l0_2;

import app.gallery.util.AesHelper;
import app.gallery.util.LicenseVerifier;
import app.gallery.util.PrefsStore;
import app.gallery.util.RateLimiter;
import app.gallery.util.TimeProvider;

import j.c.a.a.j0_2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds the remove-ads purchase state for the app. Cached purchase data is stored with an
 * encrypted key and an encrypted value.
 */
public final class BillingManager implements j.c.a.a.i, j.c.a.a.e {
    public static final Provider provider = new Provider(null);
    public static volatile BillingManager instance;
    public final Application application;
    public final i0.s.z<Boolean> adsRemoved;
    public j.c.a.a.c client;
    public AesHelper deviceCrypt;
    public AesHelper globalCrypt;
    public final RateLimiter rateLimiter;
    public final m0.b removeAdsSkuHolder;
    public LicenseVerifier security;
    public SkuDetails skuDetails;
    public String sku;
    public boolean subscriptionsSupported;
    public PrefsStore storage;

    public static final class Provider {
        public Provider(m0.m.c.f marker) {
        }

        /**
         * Double-checked locking on the volatile instance. Only the first caller's Application is
         * used; later arguments are ignored.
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

    public BillingManager(Application application, m0.m.c.f marker) {
        this.application = application;
        this.adsRemoved = new i0.s.z<>(null);
        this.rateLimiter = new RateLimiter();
        this.subscriptionsSupported = true;
        this.removeAdsSkuHolder = i0.v.a.a_2.b(new RemoveAdsSkuLoader(this));
    }

    public final void clearStoredPurchases() {
        saveValue("purchase", null);
        saveValue("signature", null);
    }

    /**
     * Returns false only when client.a() was already true on entry. Every other branch returns
     * true, including branches where setup fails and the failure is reported through b(...).
     */
    public final boolean connectClient() {
        j.c.a.a.c currentClient = this.client;
        boolean connecting = true;
        if (!currentClient.a()) {
            j.c.a.a.d impl = (j.c.a.a.d) this.client;
            if (impl.a()) {
                j.f.b.c.e.e.a.a("BillingClient", "Service connection is valid. No need to re-initialize.");
                b(j.c.a.a.t.l);
            } else {
                // The log texts tie the values of a_4 to connection states: 1 while connecting, 3
                // after endConnection. Any other value starts a new bind.
                int state = impl.a_4;
                if (state == 1) {
                    j.f.b.c.e.e.a.b("BillingClient", "Client is already in the process of connecting to billing service.");
                    b(j.c.a.a.t.d);
                } else if (state != 3) {
                    impl.a_4 = 1;
                    j.c.a.a.x connection = impl.d;
                    j.c.a.a.w receiver = connection.b;
                    Context context = connection.a_4;
                    IntentFilter intentFilter = new IntentFilter("com.android.vending.billing.PURCHASES_UPDATED");
                    // The flag keeps the purchases-updated receiver from being registered twice
                    // across repeated connect attempts.
                    if (!receiver.b) {
                        context.registerReceiver(receiver.c.b, intentFilter);
                        receiver.b = true;
                    }
                    j.f.b.c.e.e.a.a("BillingClient", "Starting in-app billing setup.");
                    impl.h = new j.c.a.a.r(impl, this);
                    Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
                    intent.setPackage("com.android.vending");
                    List<ResolveInfo> services = impl.f.getPackageManager().queryIntentServices(intent, 0);
                    if (services != null && !services.isEmpty()) {
                        // Only the first resolved service is considered, and it must belong to
                        // com.android.vending and have a name.
                        ServiceInfo serviceInfo = services.get(0).serviceInfo;
                        if (serviceInfo != null) {
                            String packageName = serviceInfo.packageName;
                            String serviceName = serviceInfo.name;
                            if ("com.android.vending".equals(packageName) && serviceName != null) {
                                ComponentName componentName = new ComponentName(packageName, serviceName);
                                Intent bindIntent = new Intent(intent);
                                bindIntent.setComponent(componentName);
                                bindIntent.putExtra("playBillingLibraryVersion", impl.b);
                                // Flag 1 is Context.BIND_AUTO_CREATE. A successful bind returns
                                // here, and the result arrives later through impl.h.
                                if (impl.f.bindService(bindIntent, impl.h, 1)) {
                                    j.f.b.c.e.e.a.a("BillingClient", "Service was bonded successfully.");
                                    return connecting;
                                }
                                j.f.b.c.e.e.a.b("BillingClient", "Connection to Billing service is blocked.");
                            } else {
                                j.f.b.c.e.e.a.b("BillingClient", "The device doesn't have valid Play Store.");
                            }
                        }
                    }
                    // Resetting a_4 to 0 after a failed bind lets a later connectClient call retry
                    // instead of logging "already connecting".
                    impl.a_4 = 0;
                    j.f.b.c.e.e.a.a("BillingClient", "Billing service unavailable on device.");
                    b(j.c.a.a.t.c);
                } else {
                    j.f.b.c.e.e.a.b("BillingClient", "Client was already closed and can't be reused. Please create another instance.");
                    b(j.c.a.a.t.m);
                }
            }
        } else {
            connecting = false;
        }
        return connecting;
    }

    /**
     * Returns true, meaning a mismatch, when the field is absent or its string value differs from
     * expected. It also returns true when m0.r.g.m holds for the decrypted name or for expected.
     * JSONException from getString is passed to the caller.
     */
    public final boolean isFieldMismatch(JSONObject json, String encryptedName, String expected) throws JSONException {
        String name = this.globalCrypt.decrypt(encryptedName);
        return m0.r.g.m(name) || m0.r.g.m(expected) || !json.has(name) || !Objects.equals(json.getString(name), expected);
    }

    /**
     * Accepts a purchase only if its product field equals the remove-ads SKU and the signature
     * check passes. Any exception counts as not verified.
     */
    public final boolean verifySignature(String json, String signature) {
        try {
            boolean verified = false;
            JSONObject object = new JSONObject(json);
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
     * Returns null when the key is absent or the stored value cannot be decrypted. Callers treat
     * both cases the same way.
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
     * failure is passed to i0.f0.t.w together with the plain key, and nothing is written.
     */
    public final void saveValue(String key, String value) {
        PrefsStore prefs = this.storage;
        synchronized (prefs) {
            if (value != null) {
                try {
                    PrefsStore target = this.storage;
                    String encryptedKey = this.deviceCrypt.encrypt(key);
                    target.putString(encryptedKey, this.globalCrypt.encrypt(value));
                } catch (Throwable th) {
                    i0.f0.t.w(th, key);
                }
                return;
            }
            PrefsStore target = this.storage;
            String encryptedKey = this.deviceCrypt.encrypt(key);
            target.remove(encryptedKey);
        }
    }

    /**
     * The finally block sets a_4 to 3 even if teardown throws. After that, connectClient only logs
     * that the client is closed, so a new client is needed.
     */
    public final void endConnection() {
        j.c.a.a.d impl = (j.c.a.a.d) this.client;
        try {
            impl.d.a();
            if (impl.h != null) {
                j.c.a.a.r connection = impl.h;
                // The flag and null callback are set under the connection's lock, which stops a
                // late service callback from reaching this listener.
                synchronized (connection.e) {
                    connection.g = null;
                    connection.f = true;
                }
            }
            if (impl.h != null && impl.g != null) {
                j.f.b.c.e.e.a.a("BillingClient", "Unbinding from service.");
                impl.f.unbindService(impl.h);
                impl.h = null;
            }
            impl.g = null;
            ExecutorService executorService = impl.r;
            if (executorService != null) {
                executorService.shutdownNow();
                impl.r = null;
            }
        } catch (Exception e) {
            StringBuilder sb = new StringBuilder(String.valueOf(e).length() + 48);
            sb.append("There was an exception while ending connection: ");
            sb.append(e);
            j.f.b.c.e.e.a.b("BillingClient", sb.toString());
        } finally {
            impl.a_4 = 3;
        }
    }

    public final String getRemoveAdsSku() {
        return (String) this.removeAdsSkuHolder.getValue();
    }

    /**
     * Order matters here. globalCrypt is created first because deviceCrypt's seed needs it to
     * decrypt installId. Storage and deviceCrypt must exist before the first readStoredValue. Any
     * failure reports ads as not removed.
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
            this.client = new j.c.a.a.d(null, clientContext, this);
            Context verifierContext = this.application.getApplicationContext();
            this.security = new LicenseVerifier(verifierContext);
            this.storage = new PrefsStore(this.application);
            StringBuilder sb = new StringBuilder();
            // Stored keys depend on Build.FINGERPRINT plus the install id. Entries written under
            // another fingerprint are not found under the new key.
            sb.append(Build.FINGERPRINT);
            sb.append(this.globalCrypt.decrypt((String) this.storage.installId.getValue()));
            this.deviceCrypt = new AesHelper(sb.toString());
            String offlineCount = readStoredValue("offline");
            // A missing counter starts at 10, so it becomes 11 and the cache is not trusted on a
            // first start. A non-numeric stored value makes parseInt throw, which ends in the
            // catch.
            if (offlineCount == null) {
                offlineCount = String.valueOf(10);
            }
            int offlineStarts = Integer.parseInt(offlineCount) + 1;
            saveValue("offline", String.valueOf(offlineStarts));
            String storedPurchase = readStoredValue("purchase");
            String storedSignature = readStoredValue("signature");
            boolean purchased = true;
            // The cached purchase is only trusted for a limited number of starts since the last verified purchase
            if (storedPurchase != null && storedSignature != null && offlineStarts < 10) {
                if (!verifySignature(storedPurchase, storedSignature)) {
                    clearStoredPurchases();
                    purchased = false;
                }
            } else {
                purchased = false;
            }
            this.adsRemoved.m(Boolean.valueOf(purchased));
            // Connection results arrive asynchronously through b(...). adsRemoved has already been
            // set from the cache before that.
            connectClient();
        } catch (Throwable th) {
            i0.f0.t.x(th, null, 2);
            this.adsRemoved.m(Boolean.FALSE);
        }
    }

    /**
     * Returns TRUE whenever details are loaded and client.a() is true, including when the flow
     * failed and the error was reported to the listener. Returns FALSE when not ready while
     * subscriptionsSupported is true. Returns null when not ready after a response code 3.
     */
    public final Boolean launchBillingFlow(Activity activity) {
        SkuDetails details = this.skuDetails;
        if (details != null) {
            j.c.a.a.c currentClient = this.client;
            if (currentClient.a()) {
                ArrayList detailsList = new ArrayList();
                detailsList.add(details);
                if (detailsList.isEmpty()) {
                    throw new IllegalArgumentException("SkuDetails must be provided.");
                }
                int size = detailsList.size();
                for (int i = 0; i < size; i++) {
                    if (((SkuDetails) detailsList.get(i)) == null) {
                        throw new IllegalArgumentException("SKU cannot be null.");
                    }
                }
                if (detailsList.size() > 1) {
                    SkuDetails first = (SkuDetails) detailsList.get(0);
                    String type = first.b();
                    int typeCount = detailsList.size();
                    for (int i = 0; i < typeCount; i++) {
                        if (!type.equals(((SkuDetails) detailsList.get(i)).b())) {
                            throw new IllegalArgumentException("SKUs should have the same type.");
                        }
                    }
                    String packageName = first.c();
                    int packageCount = detailsList.size();
                    for (int i = 0; i < packageCount; i++) {
                        if (!packageName.equals(((SkuDetails) detailsList.get(i)).c())) {
                            throw new IllegalArgumentException("All SKUs must have the same package name.");
                        }
                    }
                }
                j.c.a.a.f params = new j.c.a.a.f();
                // params.a is true whenever the SKU has a package name, which makes hasExtraParams
                // true. The buy then requires impl.l.
                params.a = !((SkuDetails) detailsList.get(0)).c().isEmpty();
                params.b = null;
                params.e = null;
                params.c = null;
                params.d = null;
                params.f = 0;
                params.g = detailsList;
                params.h = false;
                j.c.a.a.d impl = (j.c.a.a.d) this.client;
                Future future = null;
                if (!impl.a()) {
                    j.c.a.a.g disconnected = j.c.a.a.t.m;
                    impl.d.b.a_4.a(disconnected, null);
                } else {
                    ArrayList items = new ArrayList();
                    items.addAll(params.g);
                    SkuDetails item = (SkuDetails) items.get(0);
                    String itemType = item.b();
                    String skuToReplace = params.c;
                    // Each nested check rejects one unsupported feature. The matching else reports
                    // the error to the listener and returns TRUE.
                    if (!itemType.equals("subs") || impl.i) {
                        if (skuToReplace == null || impl.j_3) {
                            boolean hasExtraParams = params.h || params.b != null || params.e != null || params.f != 0 || params.a;
                            if (!hasExtraParams || impl.l) {
                                if (items.size() <= 1 || impl.o) {
                                    String skuNames = "";
                                    for (int i = 0; i < items.size(); i++) {
                                        skuNames = skuNames + items.get(i);
                                        if (i < items.size() - 1) {
                                            skuNames = skuNames + ", ";
                                        }
                                    }
                                    StringBuilder sb = new StringBuilder(skuNames.length() + 41 + itemType.length());
                                    sb.append("Constructing buy intent for ");
                                    sb.append(skuNames);
                                    sb.append(", item type: ");
                                    sb.append(itemType);
                                    j.f.b.c.e.e.a.a("BillingClient", sb.toString());
                                    if (impl.l) {
                                        boolean pendingPurchasesSupported = impl.m;
                                        boolean pendingPurchasesEnabled = impl.q;
                                        String libraryVersion = impl.b;
                                        Bundle bundle = new Bundle();
                                        bundle.putString("playBillingLibraryVersion", libraryVersion);
                                        int prorationMode = params.f;
                                        if (prorationMode != 0) {
                                            bundle.putInt("prorationMode", prorationMode);
                                        }
                                        if (!TextUtils.isEmpty(params.b)) {
                                            bundle.putString("accountId", params.b);
                                        }
                                        if (!TextUtils.isEmpty(params.e)) {
                                            bundle.putString("obfuscatedProfileId", params.e);
                                        }
                                        if (params.h) {
                                            bundle.putBoolean("vr", true);
                                        }
                                        if (!TextUtils.isEmpty(params.c)) {
                                            bundle.putStringArrayList("skusToReplace", new ArrayList<>(Arrays.asList(new String[]{params.c})));
                                        }
                                        if (!TextUtils.isEmpty(params.d)) {
                                            bundle.putString("oldSkuPurchaseToken", params.d);
                                        }
                                        if (!TextUtils.isEmpty(null)) {
                                            bundle.putString("oldSkuPurchaseId", null);
                                        }
                                        if (!TextUtils.isEmpty(null)) {
                                            bundle.putString("paymentsSessionData", null);
                                        }
                                        // Pending purchases are offered only when both impl.m and
                                        // impl.q are true.
                                        if (pendingPurchasesSupported && pendingPurchasesEnabled) {
                                            bundle.putBoolean("enablePendingPurchases", true);
                                        }
                                        ArrayList<String> skuDetailsTokens = new ArrayList<>();
                                        ArrayList<String> offerIdTokens = new ArrayList<>();
                                        ArrayList<String> offerIds = new ArrayList<>();
                                        ArrayList<Integer> offerTypes = new ArrayList<>();
                                        int itemCount = items.size();
                                        boolean hasOfferIdTokens = false;
                                        boolean hasOfferIds = false;
                                        int hasOfferTypes = 0;
                                        for (int i = 0; i < itemCount; i++) {
                                            SkuDetails itemDetails = (SkuDetails) items.get(i);
                                            if (!itemDetails.b.optString("skuDetailsToken").isEmpty()) {
                                                skuDetailsTokens.add(itemDetails.b.optString("skuDetailsToken"));
                                            }
                                            String originalJson = itemDetails.a;
                                            String offerIdToken = "";
                                            try {
                                                offerIdToken = new JSONObject(originalJson).optString("offer_id_token");
                                            } catch (JSONException unused) {
                                            }
                                            String offerId = itemDetails.b.optString("offer_id");
                                            int offerType = itemDetails.b.optInt("offer_type");
                                            offerIdTokens.add(offerIdToken);
                                            hasOfferIdTokens |= !TextUtils.isEmpty(offerIdToken);
                                            offerIds.add(offerId);
                                            hasOfferIds |= !TextUtils.isEmpty(offerId);
                                            offerTypes.add(Integer.valueOf(offerType));
                                            hasOfferTypes |= offerType != 0 ? 1 : 0;
                                        }
                                        if (!skuDetailsTokens.isEmpty()) {
                                            bundle.putStringArrayList("skuDetailsTokens", skuDetailsTokens);
                                        }
                                        // Offer id tokens need impl.o. Without it, the flow is
                                        // rejected as a whole rather than sent without them.
                                        if (hasOfferIdTokens) {
                                            if (impl.o) {
                                                bundle.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", offerIdTokens);
                                            } else {
                                                j.c.a.a.g unsupported = j.c.a.a.t.h;
                                                impl.d.b.a_4.a(unsupported, null);
                                                return Boolean.TRUE;
                                            }
                                        }
                                        if (hasOfferIds) {
                                            bundle.putStringArrayList("SKU_OFFER_ID_LIST", offerIds);
                                        }
                                        if (hasOfferTypes != 0) {
                                            bundle.putIntegerArrayList("SKU_OFFER_TYPE_LIST", offerTypes);
                                        }
                                        boolean hasSkuPackageName;
                                        if (!TextUtils.isEmpty(item.c())) {
                                            bundle.putString("skuPackageName", item.c());
                                            hasSkuPackageName = true;
                                        } else {
                                            hasSkuPackageName = false;
                                        }
                                        if (!TextUtils.isEmpty(null)) {
                                            bundle.putString("accountName", null);
                                        }
                                        if (items.size() > 1) {
                                            ArrayList<String> additionalSkus = new ArrayList<>(items.size() - 1);
                                            for (int i = 1; i < items.size(); i++) {
                                                additionalSkus.add(((SkuDetails) items.get(i)).a());
                                            }
                                            bundle.putStringArrayList("additionalSkus", additionalSkus);
                                        }
                                        if (!TextUtils.isEmpty(activity.getIntent().getStringExtra("PROXY_PACKAGE"))) {
                                            String proxyPackage = activity.getIntent().getStringExtra("PROXY_PACKAGE");
                                            bundle.putString("proxyPackage", proxyPackage);
                                            try {
                                                bundle.putString("proxyPackageVersion", impl.e.getPackageManager().getPackageInfo(proxyPackage, 0).versionName);
                                            } catch (PackageManager.NameNotFoundException unused) {
                                                bundle.putString("proxyPackageVersion", "package not found");
                                            }
                                        }
                                        // Example: impl.p with a package name gives 15; otherwise
                                        // impl.m gives 9. params.h is always false on this path,
                                        // so 7 is never picked and the last fallback is 6.
                                        int apiVersion = (impl.p && hasSkuPackageName) ? 15 : impl.m ? 9 : params.h ? 7 : 6;
                                        future = impl.d(new j.c.a.a.i0_2(impl, apiVersion, item, itemType, params, bundle), 5000L, null);
                                    } else if (skuToReplace != null) {
                                        future = impl.d(new j0_2(impl, params, item), 5000L, null);
                                    } else {
                                        future = impl.d(new j.c.a.a.k(impl, item, itemType), 5000L, null);
                                    }
                                    try {
                                        // This waits up to 5000 ms on the calling thread. A
                                        // timeout or cancellation is reported with t.n, and any
                                        // other exception with t.m.
                                        Bundle response = (Bundle) future.get(5000L, TimeUnit.MILLISECONDS);
                                        int responseCode = j.f.b.c.e.e.a.d(response, "BillingClient");
                                        j.f.b.c.e.e.a.e(response, "BillingClient");
                                        if (responseCode != 0) {
                                            StringBuilder errorMessage = new StringBuilder(52);
                                            errorMessage.append("Unable to buy item, Error response code: ");
                                            errorMessage.append(responseCode);
                                            j.f.b.c.e.e.a.b("BillingClient", errorMessage.toString());
                                            j.c.a.a.g result = new j.c.a.a.g();
                                            result.a = responseCode;
                                            impl.d.b.a_4.a(result, null);
                                        } else {
                                            // The PendingIntent is launched through
                                            // ProxyBillingActivity, which is started from the
                                            // caller's activity.
                                            Intent intent = new Intent(activity, ProxyBillingActivity.class);
                                            intent.putExtra("BUY_INTENT", (PendingIntent) response.getParcelable("BUY_INTENT"));
                                            activity.startActivity(intent);
                                        }
                                        return Boolean.TRUE;
                                    } catch (TimeoutException | CancellationException unused) {
                                        StringBuilder timeoutMessage = new StringBuilder(String.valueOf(skuNames).length() + 68);
                                        timeoutMessage.append("Time out while launching billing flow: ; for sku: ");
                                        timeoutMessage.append(skuNames);
                                        timeoutMessage.append("; try to reconnect");
                                        j.f.b.c.e.e.a.b("BillingClient", timeoutMessage.toString());
                                        j.c.a.a.g timeout = j.c.a.a.t.n;
                                        impl.d.b.a_4.a(timeout, null);
                                        return Boolean.TRUE;
                                    } catch (Exception unused) {
                                        StringBuilder exceptionMessage = new StringBuilder(String.valueOf(skuNames).length() + 69);
                                        exceptionMessage.append("Exception while launching billing flow: ; for sku: ");
                                        exceptionMessage.append(skuNames);
                                        exceptionMessage.append("; try to reconnect");
                                        j.f.b.c.e.e.a.b("BillingClient", exceptionMessage.toString());
                                        j.c.a.a.g disconnected = j.c.a.a.t.m;
                                        impl.d.b.a_4.a(disconnected, null);
                                        return Boolean.TRUE;
                                    }
                                } else {
                                    j.f.b.c.e.e.a.b("BillingClient", "Current client doesn't support multi-item purchases.");
                                    j.c.a.a.g unsupported = j.c.a.a.t.q;
                                    impl.d.b.a_4.a(unsupported, null);
                                    return Boolean.TRUE;
                                }
                            } else {
                                j.f.b.c.e.e.a.b("BillingClient", "Current client doesn't support extra params for buy intent.");
                                j.c.a.a.g unsupported = j.c.a.a.t.g;
                                impl.d.b.a_4.a(unsupported, null);
                                return Boolean.TRUE;
                            }
                        } else {
                            j.f.b.c.e.e.a.b("BillingClient", "Current client doesn't support subscriptions update.");
                            j.c.a.a.g unsupported = j.c.a.a.t.p;
                            impl.d.b.a_4.a(unsupported, null);
                            return Boolean.TRUE;
                        }
                    } else {
                        j.f.b.c.e.e.a.b("BillingClient", "Current client doesn't support subscriptions.");
                        j.c.a.a.g unsupported = j.c.a.a.t.o;
                        impl.d.b.a_4.a(unsupported, null);
                        return Boolean.TRUE;
                    }
                }
                return Boolean.TRUE;
            }
        }
        if (this.subscriptionsSupported) {
            return Boolean.FALSE;
        }
        return null;
    }

    @Override
    public void c() {
        connectClient();
    }

    @Override
    public void b(j.c.a.a.g result) {
        int responseCode = result.a;
        if (responseCode != 0) {
            if (responseCode == 3) {
                this.subscriptionsSupported = false;
            }
            return;
        }
        String currentSku = this.sku;
        List<String> skus = j.f.b.c.b.j.g.b1(currentSku);
        ArrayList skuList = new ArrayList(skus);
        SkuDetailsCallback callback = new SkuDetailsCallback(this);
        j.c.a.a.d impl = (j.c.a.a.d) this.client;
        if (!impl.a()) {
            callback.a(j.c.a.a.t.m, null);
        } else if (TextUtils.isEmpty("inapp")) {
            j.f.b.c.e.e.a.b("BillingClient", "Please fix the input params. SKU type can't be empty.");
            callback.a(j.c.a.a.t.f, null);
        } else {
            ArrayList skuParams = new ArrayList();
            Iterator it = skuList.iterator();
            while (it.hasNext()) {
                String skuName = (String) it.next();
                // An empty SKU throws here, inside the callback, and the purchase query below is
                // skipped.
                if (!TextUtils.isEmpty(skuName)) {
                    skuParams.add(new j.c.a.a.v(skuName));
                } else {
                    throw new IllegalArgumentException("SKU must be set.");
                }
            }
            Future future = impl.d(new j.c.a.a.n(impl, "inapp", skuParams, callback), 30000L, new j.c.a.a.y(callback));
            // A null future means the task was not scheduled, so the callback receives impl.b()
            // right away.
            if (future == null) {
                callback.a(impl.b(), null);
            }
        }
        queryPurchases();
    }

    @Override
    public void a(j.c.a.a.g result, List<Purchase> list) {
        int responseCode = result.a;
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

    /**
     * A null or empty list clears the cached purchase. Otherwise the checks run on a background
     * coroutine, and the cache is rewritten or cleared from there.
     */
    public final void processPurchases(List<? extends Purchase> purchases, boolean fromQuery) {
        if (!(purchases == null || purchases.isEmpty())) {
            if (fromQuery) {
                int now = TimeProvider.nowSeconds();
                String lastRefresh = readStoredValue("cache");
                if (lastRefresh == null) {
                    // With no stored time, the difference is the whole current time in seconds, so
                    // the first query always triggers a refresh.
                    lastRefresh = "0";
                }
                // Query the purchase history again once three days have passed
                if (now - Integer.parseInt(lastRefresh) > 259200) {
                    NoOpHistoryListener historyListener = NoOpHistoryListener.INSTANCE;
                    j.c.a.a.d impl = (j.c.a.a.d) this.client;
                    if (!impl.a()) {
                        historyListener.a(j.c.a.a.t.m, null);
                    } else if (impl.d(new j.c.a.a.a0(impl, "inapp", historyListener), 30000L, new j.c.a.a.b0(historyListener)) == null) {
                        historyListener.a(impl.b(), null);
                    }
                    saveValue("cache", String.valueOf(TimeProvider.nowSeconds()));
                }
            }
            e0.a.t job = j.f.b.c.b.j.g.b(null, 1, null);
            e0.a.a0 dispatcher = l0_2.b_3;

            // Verifies the purchases in the background and acknowledges the pending ones
            @m0.j.j.a.e(c = "com.gallenor.model.repository.BillingRepository$processPurchases$2", f = "BillingRepository.kt", l = {}, m = "invokeSuspend")
            final class VerifyPurchasesTask extends m0.j.j.a.h implements m0.m.b.p<e0.a.c0, m0.j.d<? super m0.h>, Object> {
                VerifyPurchasesTask(m0.j.d completion) {
                    super(2, completion);
                }

                @Override
                public final Object e(e0.a.c0 scope, m0.j.d<? super m0.h> continuation) {
                    VerifyPurchasesTask task = new VerifyPurchasesTask(continuation);
                    m0.h unit = m0.h.a;
                    task.l(unit);
                    return unit;
                }

                @Override
                public final Object l(Object result) {
                    j.f.b.c.b.j.g.w1(result);
                    ArrayList<Purchase> unacknowledged = new ArrayList<>();
                    Iterator it = purchases.iterator();
                    boolean found = false;
                    while (it.hasNext()) {
                        Purchase purchase = (Purchase) it.next();
                        boolean valid = false;
                        try {
                            JSONObject jSONObject = new JSONObject(purchase.a);
                            String packageName = purchase.c.optString("packageName");
                            // Each listed JSON field must match the parsed Purchase value. The
                            // package must also equal the expected name before the signature is
                            // checked.
                            if (!BillingManager.this.isFieldMismatch(jSONObject, "Wh4cmVh6dWRJ4bb7Zz5Kyu", packageName)) {
                                String purchasePackage = purchase.c.optString("packageName");
                                if (Objects.equals(purchasePackage, BillingManager.this.globalCrypt.decrypt("65AqFjawJvXwuccFjDx4GHpiRE8qgAWGRmVch2UMJKkF"))) {
                                    String productId = purchase.c.optString("productId");
                                    if (!BillingManager.this.isFieldMismatch(jSONObject, "SCFFRseU6Du73uhrnKoSeF", productId) && !BillingManager.this.isFieldMismatch(jSONObject, "E2S2LHdKvT9pnF8D7USwfn", String.valueOf(purchase.c.optLong("purchaseTime")))) {
                                        String purchaseToken = purchase.a();
                                        if (!BillingManager.this.isFieldMismatch(jSONObject, "K5bRgaCHUDBcUcQzzkzPoH", purchaseToken)) {
                                            String originalJson = purchase.a;
                                            String signature = purchase.b;
                                            valid = BillingManager.this.verifySignature(originalJson, signature);
                                        }
                                    }
                                }
                            }
                        } catch (Throwable ignored) {
                            valid = false;
                        }
                        // purchaseState defaults to 1. Only state 4 maps to 2 and is rejected; any
                        // other state counts as purchased.
                        if (valid && (purchase.c.optInt("purchaseState", 1) != 4 ? 1 : 2) == 1) {
                            // Any valid purchase resets the offline counter, even an
                            // unacknowledged one. The cache itself is only updated for
                            // acknowledged purchases.
                            BillingManager.this.saveValue("offline", "0");
                            // A missing "acknowledged" field counts as acknowledged.
                            if (purchase.c.optBoolean("acknowledged", true)) {
                                found = true;
                                BillingManager.this.adsRemoved.j(Boolean.TRUE);
                                BillingManager.this.saveValue("purchase", purchase.a);
                                BillingManager.this.saveValue("signature", purchase.b);
                                continue;
                            }
                            unacknowledged.add(purchase);
                        }
                    }
                    // Only the stored purchase is cleared here. adsRemoved is not set to false on
                    // this path.
                    if (!found) {
                        BillingManager.this.clearStoredPurchases();
                    }
                    for (Purchase purchase : unacknowledged) {
                        // Only the remove-ads product is acknowledged. Other unacknowledged
                        // purchases are left as they are.
                        if (Objects.equals(purchase.c.optString("productId"), BillingManager.this.getRemoveAdsSku())) {
                            String purchaseToken = purchase.a();
                            // A null token throws inside the coroutine, and the remaining
                            // acknowledgements are skipped.
                            if (purchaseToken == null) {
                                throw new IllegalArgumentException("Purchase token must be set");
                            }
                            j.c.a.a.a acknowledgeParams = new j.c.a.a.a();
                            acknowledgeParams.a = purchaseToken;
                            j.c.a.a.c currentClient = BillingManager.this.client;
                            AcknowledgeCallback callback = new AcknowledgeCallback(purchase, BillingManager.this);
                            j.c.a.a.d impl = (j.c.a.a.d) currentClient;
                            if (!impl.a()) {
                                callback.a(j.c.a.a.t.m);
                                continue;
                            }
                            if (TextUtils.isEmpty(acknowledgeParams.a)) {
                                j.f.b.c.e.e.a.b("BillingClient", "Please provide a valid purchase token.");
                                callback.a(j.c.a.a.t.j);
                                continue;
                            }
                            // Acknowledgement requires impl.m. Without it, the callback gets t.b
                            // and nothing is sent.
                            if (!impl.m) {
                                callback.a(j.c.a.a.t.b);
                                continue;
                            }
                            if (impl.d(new j.c.a.a.e0_2(impl, acknowledgeParams, callback), 30000L, new j.c.a.a.f0(callback)) == null) {
                                callback.a(impl.b());
                            }
                        }
                    }
                    return m0.h.a;
                }

                @Override
                public final m0.j.d<m0.h> j(Object value, m0.j.d<?> completion) {
                    return (m0.j.d<m0.h>) (m0.j.d) new VerifyPurchasesTask(completion);
                }
            }
            // The task runs on dispatcher l0_2.b_3 with a new job, separate from any caller scope.
            j.f.b.c.b.j.g.Y0(j.f.b.c.b.j.g.a(m0.j.f.a.a_2.d((k1) job, dispatcher)), null, null, new VerifyPurchasesTask(null), 3, null);
            return;
        }
        clearStoredPurchases();
    }

    public final void queryPurchases() {
        j.c.a.a.c currentClient = this.client;
        // Skipped unless client.a() is true and the rate limiter allows "query_purchases" under a
        // 3000 ms window.
        if (currentClient.a() && this.rateLimiter.tryAcquire("query_purchases", 3000L)) {
            j.c.a.a.d impl = (j.c.a.a.d) this.client;
            Purchase.a purchasesResult;
            if (!impl.a()) {
                purchasesResult = new Purchase.a(j.c.a.a.t.m, null);
            } else if (TextUtils.isEmpty("inapp")) {
                j.f.b.c.e.e.a.b("BillingClient", "Please provide a valid SKU type.");
                purchasesResult = new Purchase.a(j.c.a.a.t.f, null);
            } else {
                Future future = impl.d(new j.c.a.a.l(impl, "inapp"), 5000L, null);
                try {
                    // Blocks up to 5000 ms. A timeout or error yields a null list, which
                    // processPurchases treats as no purchases and clears the cache.
                    purchasesResult = (Purchase.a) future.get(5000L, TimeUnit.MILLISECONDS);
                } catch (TimeoutException | CancellationException ex) {
                    purchasesResult = new Purchase.a(j.c.a.a.t.n, null);
                } catch (Exception ex) {
                    purchasesResult = new Purchase.a(j.c.a.a.t.k, null);
                }
            }
            processPurchases(purchasesResult.a, true);
        }
    }
}
