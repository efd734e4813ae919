/*
 * Keeps per-file passwords in the "keys" SharedPreferences file, encrypted with an AesHelper whose
 * key joins a fixed string, an app string resource and a random per-install salt. All state is
 * static, so every KeyStore and the provider share one preferences object, salt, cipher and memory
 * cache. Until a constructor has run, prefs is null and saves and stored-entry removals are
 * skipped. Entry names mix the file id with the salt, so a new salt leaves older entries
 * unreachable.
 */
package app.gallery.util;

import android.app.Application;
import android.content.SharedPreferences;
import kotlin.Pair;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.security.SecureRandom;
import java.util.HashMap;

/** File key cache. */
public final class KeyStore {
    public static final KeyStoreProvider provider = new KeyStoreProvider(null);

    public static final class KeyStoreProvider {
        public KeyStoreProvider(DefaultConstructorMarker marker) {}

        /**
         * Returns the shared preferences. On first use it opens "keys" in private mode and stores
         * the result in the same static field the constructor fills, so both paths yield one
         * object.
         */
        public final SharedPreferences getPrefs(Application application) {
            SharedPreferences sharedPreferences;
            if (KeyStore.prefs != null) {
                sharedPreferences = KeyStore.prefs;
            } else {
                sharedPreferences = application.getApplicationContext().getSharedPreferences("keys", 0);
                KeyStore.prefs = sharedPreferences;
                Intrinsics.checkNotNullExpressionValue(sharedPreferences, "this");
            }
            return sharedPreferences;
        }
    }

    public static SharedPreferences prefs;
    public static String salt;
    public static AesHelper crypt;
    public static final HashMap<Long, String> cache = new HashMap<>();

    public KeyStore(Application application) {
        Intrinsics.checkNotNullParameter(application, "application");
        // Each step runs only while its static is still null, so later constructions reuse the
        // existing prefs, salt and cipher.
        if (prefs == null) {
            prefs = application.getApplicationContext().getSharedPreferences("keys", 0);
        }
        if (salt == null) {
            SharedPreferences sharedPreferences = prefs;
            salt = sharedPreferences != null ? sharedPreferences.getString("salt", null) : null;
            // With no stored salt, two random non-negative ints below Integer.MAX_VALUE are
            // Base58-encoded and joined. The result is saved so that the same salt, and with it
            // the same entry names and cipher, comes back after a restart.
            if (salt == null) {
                salt = Base58.encodeInt(new SecureRandom().nextInt(Integer.MAX_VALUE)) + Base58.encodeInt(new SecureRandom().nextInt(Integer.MAX_VALUE));
                SharedPreferences sharedPreferences2 = prefs;
                if (sharedPreferences2 != null) {
                    SharedPreferences.Editor edit = sharedPreferences2.edit();
                    if (edit != null) {
                        SharedPreferences.Editor putString = edit.putString("salt", salt);
                        if (putString != null) {
                            putString.apply();
                        }
                    }
                }
            }
        }
        // The cipher depends on the salt, so it is built only after the salt is settled.
        if (crypt == null) {
            crypt = new AesHelper("~l|P+TUok.3h" + application.getString(2131821153) + salt);
        }
    }

    /**
     * Drops the id from the memory cache and deletes its stored entry. The name is computed as in
     * lookupEntry and saveEntry, so one id always reaches the same entry.
     */
    public final void removeEntry(long j) {
        cache.remove(Long.valueOf(j));
        SharedPreferences sharedPreferences = prefs;
        if (sharedPreferences != null) {
            SharedPreferences.Editor edit = sharedPreferences.edit();
            if (edit != null) {
                // the preference key is derived from the id and the salt
                SharedPreferences.Editor remove = edit.remove(Base58.encodeInt(Math.abs((j + "~l|P+TUok.3h" + j).hashCode()))
                        + Base58.encodeInt(Math.abs((j + salt + j).hashCode())));
                if (remove != null) {
                    remove.apply();
                }
            }
        }
    }

    public final Pair<String, Boolean> lookupEntry(long j) {
        AesHelper aesHelper;
        // The memory cache is checked first, and only a miss reads the preferences under the
        // derived name.
        String str = cache.get(Long.valueOf(j));
        if (str == null) {
            SharedPreferences sharedPreferences = prefs;
            str = sharedPreferences != null ? sharedPreferences.getString(Base58.encodeInt(Math.abs((j + "~l|P+TUok.3h" + j).hashCode()))
                    + Base58.encodeInt(Math.abs((j + salt + j).hashCode())), null) : null;
        }
        // A missing or empty value yields (null, true).
        if (str != null && str.length() != 0) {
            aesHelper = crypt;
            Intrinsics.checkNotNull(aesHelper);
            String decrypt = aesHelper.decrypt(str);
            Intrinsics.checkNotNullExpressionValue(decrypt, "crypt!!.decrypt(this)");
            // Keeps the text up to the first "|", or all of it when there is none. For example,
            // "secret" was saved as "1secret|", which gives "1secret" here, then flag true and
            // value "secret".
            String substringBefore$default = StringsKt.substringBefore(decrypt, "|", decrypt);
            // the first character flags the entry, the rest is the value
            String substring = substringBefore$default.substring(0, 1);
            Intrinsics.checkNotNullExpressionValue(substring, "(this as java.lang.Strin\u2026ing(startIndex, endIndex)");
            boolean areEqual = Intrinsics.areEqual(substring, "1");
            String substring2 = substringBefore$default.substring(1);
            Intrinsics.checkNotNullExpressionValue(substring2, "(this as java.lang.String).substring(startIndex)");
            return new Pair<>(substring2, Boolean.valueOf(areEqual));
        } else {
            return new Pair<>(null, Boolean.TRUE);
        }
    }

    /**
     * The name an entry is stored under: the same as in removeEntry and lookupEntry.
     */
    private static String entryName(long j) {
        return Base58.encodeInt(Math.abs((j + "~l|P+TUok.3h" + j).hashCode()))
                + Base58.encodeInt(Math.abs((j + salt + j).hashCode()));
    }

    /**
     * Keeps the password of a file: encrypted, flagged "1" (ask with it) and read back by
     * lookupEntry up to the "|".
     */
    public final void saveEntry(long j, String password) {
        // Dropping the cached value makes the next lookup read the entry written here.
        cache.remove(Long.valueOf(j));
        if (prefs != null && crypt != null) {
            prefs.edit().putString(entryName(j), crypt.encrypt("1" + password + "|")).apply();
        }
    }

    /**
     * Forgets the key: the "keys" file is emptied and a new salt and cipher are made, so nothing
     * stored before can be found again.
     */
    public static void resetCrypt(Application application) {
        // Clearing also removes the salt, so the constructor below finds none and makes a new one.
        // apply updates the in-memory map at once, so that read already sees the cleared file.
        if (prefs != null) {
            prefs.edit().clear().apply();
        }
        // Salt and cipher must be nulled before the constructor runs; otherwise it keeps the old
        // ones.
        salt = null;
        crypt = null;
        cache.clear();
        new KeyStore(application);
    }

    /**
     * Removes every stored password; the salt, and with it the cipher, stays.
     */
    public static void clearResourcePasswords() {
        cache.clear();
        if (prefs != null) {
            SharedPreferences.Editor edit = prefs.edit();
            for (String key : prefs.getAll().keySet()) {
                if (!"salt".equals(key)) {
                    edit.remove(key);
                }
            }
            // The removals queued on one editor are applied together in a single write.
            edit.apply();
        }
    }
}
