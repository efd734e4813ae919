/*
 * Typed access to the private "FileFilter" SharedPreferences file, plus a lazily made install id.
 * The preferences are opened on the first getPrefs call and reused afterwards. Every getter and
 * setter goes through getPrefs, and writes use apply, so they reach memory at once and disk in the
 * background. The install id is read from "install_id" on first access. When the key is absent, an
 * id is generated, encrypted, Base58-encoded and stored there, so later reads return the same
 * value.
 */
package app.gallery.util;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import app.data.tags.Converters;
import app.util.AppUtilsKt;

import com.gallenor.BuildConfig;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.nio.charset.StandardCharsets;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;
import java.util.Objects;
import java.util.UUID;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/** Preferences wrapper. */
public final class PrefsStore {
    public final Context context;
    /**
     * Kotlin's lazy is synchronized by default, so each loader runs at most once per PrefsStore
     * even when first calls overlap.
     */
    public final Lazy<SharedPreferences> prefs$delegate = LazyKt.lazy(new PrefsLoader());
    public final Converters extensionParser = new Converters();
    public final Lazy<String> installId = LazyKt.lazy(new InstallIdLoader());

    private final class PrefsLoader extends Lambda<SharedPreferences> implements Function0<SharedPreferences> {
        @Override public SharedPreferences invoke() {
            return context.getApplicationContext().getSharedPreferences("FileFilter", Context.MODE_PRIVATE);
        }

        PrefsLoader() {
            super(0);
        }
    }

    private final class InstallIdLoader extends Lambda<String> implements Function0<String> {
        @Override public String invoke() {
            String id;
            String storedId;
            byte[] encrypted = null;
            // A stored id is returned as is; generation happens only when the key is absent.
            storedId = PrefsStore.this.getString("install_id", null);
            if (storedId == null) {
                synchronized (PrefsStore.this) {
                    byte[] keySource = AesHelper.buildKey(PrefsStore.this.context).getBytes();
                    byte[] aesKey = null;
                    try {
                        // MD5 gives 16 bytes, so the key built below is an AES-128 key.
                        aesKey = MessageDigest.getInstance("MD5").digest(keySource);
                    } catch (NoSuchAlgorithmException e) {
                        // the key stays null
                    }
                    Cipher cipher;
                    try {
                        cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
                    } catch (NoSuchAlgorithmException | NoSuchPaddingException e) {
                        cipher = null;
                    }
                    SecretKeySpec keySpec = new SecretKeySpec(aesKey, "AES");
                    IvParameterSpec ivSpec = new IvParameterSpec(AesHelper.iv);
                    // The plaintext is a random 36-character UUID string followed by the
                    // application id. PKCS5 padding rounds it up to a multiple of 16 bytes, so for
                    // example a 50-byte input encrypts to 64 bytes.
                    byte[] bytes = (UUID.randomUUID().toString() + BuildConfig.APPLICATION_ID).getBytes(StandardCharsets.UTF_8);
                    try {
                        cipher.init(Cipher.ENCRYPT_MODE, keySpec, ivSpec);
                        try {
                            encrypted = cipher.doFinal(bytes);
                        } catch (IllegalBlockSizeException | BadPaddingException e2) {
                            // Crypto failures are reported with a short tag and leave encrypted
                            // null.
                            AppUtilsKt.reportError(e2, "ibs-bp");
                        }
                    } catch (InvalidKeyException | InvalidAlgorithmParameterException e3) {
                        AppUtilsKt.reportError(e3, "ike-iap");
                    }
                    // If encrypted is still null this throws, so no id is stored and the lazy
                    // value stays unset, to be tried again on the next access.
                    Objects.requireNonNull(encrypted);
                    // Base58 turns the ciphertext bytes into a string that can be stored as a
                    // preference.
                    id = Base58.encode(encrypted);
                    PrefsStore.this.putString("install_id", id);
                }
            } else {
                id = storedId;
            }
            return id;
        }

        InstallIdLoader() {
            super(0);
        }
    }

    public PrefsStore(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
    }

    /**
     * Takes the application's base context. The loader then opens the file through its application
     * context.
     */
    public PrefsStore(Application application) {
        this(application.getBaseContext());
    }

    public final boolean getBoolean(String key, boolean defaultValue) {
        Intrinsics.checkNotNullParameter(key, "key");
        return getPrefs().getBoolean(key, defaultValue);
    }

    public final int getInt(String key, int defaultValue) {
        Intrinsics.checkNotNullParameter(key, "key");
        return getPrefs().getInt(key, defaultValue);
    }

    public final String getString(String key, String defaultValue) {
        Intrinsics.checkNotNullParameter(key, "key");
        return getPrefs().getString(key, defaultValue);
    }

    public final void remove(String key) {
        Intrinsics.checkNotNullParameter(key, "key");
        getPrefs().edit().remove(key).apply();
    }

    public final void putInt(String key, int i) {
        Intrinsics.checkNotNullParameter(key, "key");
        getPrefs().edit().putInt(key, i).apply();
    }

    public final void putString(String key, String str) {
        Intrinsics.checkNotNullParameter(key, "key");
        getPrefs().edit().putString(key, str).apply();
    }

    public final void putBoolean(String key, boolean z) {
        Intrinsics.checkNotNullParameter(key, "key");
        getPrefs().edit().putBoolean(key, z).apply();
    }

    // The names some callers use for the same reads and writes.
    public final boolean getBoolean2(String key, boolean defaultValue) { return getBoolean(key, defaultValue); }

    public final void putBoolean2(String key, boolean z) { putBoolean(key, z); }

    public final int getInt2(String key, int defaultValue) { return getInt(key, defaultValue); }

    public final void putInt2(String key, int i) { putInt(key, i); }

    public final SharedPreferences getPrefs() {
        return (SharedPreferences) this.prefs$delegate.getValue();
    }

    /**
     * Reads the extension list for slot i from the key "med_ext_" + i, so i = 3 reads "med_ext_3".
     * An absent key passes null to splitLines.
     */
    public final List<String> getMedExtensions(int i) {
        return this.extensionParser.splitLines(getString("med_ext_" + i, null));
    }
}
