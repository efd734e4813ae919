package app.gallery.util;

import android.content.Context;

import app.lifecycle.ContextExtKt;
import app.media.filetype.CacheRule;
import app.util.AppUtilsKt;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

/** Retrieve and decrypt keys and cipher settings. */
public final class CipherKeys {

    public static List<String> cachedKeyList;
    public static String cachedKey;
    public static final CipherKeys INSTANCE = new CipherKeys();

    /**
     * The cache rule for pdf files.
     * @see CacheRule
     */
    public static final CacheRule<String, Integer, Integer, Integer, Integer> PDF_RULE =
            new CacheRule<>("pdf", 3, 3600, 300, 40);

    /** Decrypts the key once and caches it. */
    public final String decryptKey(Context context) {
        String key;
        // String literals are interned, so every caller in the process shares this lock, and after
        // one successful decrypt the cached key is returned.
        synchronized ("DXFCjoyXujrU5tH1TmeB6z") {
            key = cachedKey;
            if (key == null) {
                try {
                    String decrypted = new Crypt(ContextExtKt.getCipherSeed(context))
                            .decrypt("DXFCjoyXujrU5tH1TmeB6z");
                    cachedKey = decrypted;
                    return decrypted;
                } catch (Throwable e) {
                    // A failure is reported but not cached, so the next call tries again.
                    AppUtilsKt.reportError(e);
                    return "      ";
                }
            }
        }
        return key;
    }

    /** Decrypts the comma separated key list once and caches it. */
    public final List<String> getKeyList(Context context) {
        List<String> keys;
        synchronized ("Fj9tiiU27r9kAS1umHkNhyGPFKmfHpzdVwPuHvN4M4tG") {
            keys = cachedKeyList;
            if (keys == null) {
                try {
                    String decrypted = new Crypt(Crypt.buildKey(context) + context.getPackageName())
                            .decrypt("Fj9tiiU27r9kAS1umHkNhyGPFKmfHpzdVwPuHvN4M4tG");
                    // Splits on every comma with no limit, keeping empty entries.
                    return cachedKeyList = StringsKt.split(decrypted, new String[]{","}, false, 0);
                } catch (Throwable e) {
                    AppUtilsKt.reportError(e);
                    // A failure returns a fixed three-entry list and caches nothing, so later
                    // calls retry.
                    return CollectionsKt.listOf("", "", "");
                }
            }
        }
        return keys;
    }

    /** Returns the trimmed key; with hashing, without its first three characters. */
    public final String getKey(Context context, boolean hashing) {
        String key;
        if (hashing) {
            // substring(3) throws if the key is shorter than three characters; trimming comes
            // after the cut, so leading spaces count toward the three.
            key = decryptKey(context).substring(3);
        } else {
            key = decryptKey(context);
        }
        return StringsKt.trim((CharSequence) key).toString();
    }

    /** The fixed IV of the app's ciphers ({@link Crypt#IV}). */
    public static final byte[] IV = Crypt.IV;

    /** {@link #getKeyList} under the name some callers use. */
    public static List<String> decryptParts(Context context) {
        return INSTANCE.getKeyList(context);
    }
}
