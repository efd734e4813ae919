package app.gallery.util;

import android.content.Context;

/**
 * The AES/CBC cipher of {@link Crypt} under the name the billing, install-id and certificate
 * code use: the same key derivation ({@link Crypt#buildKey}), fixed IV ({@link Crypt#IV}) and
 * Base58 text form.
 */
public class AesHelper extends Crypt {

    /** {@link Crypt#IV} under the name PrefsStore reads. */
    public static final byte[] iv = IV;

    public AesHelper(String key) {
        super(key);
    }

    public AesHelper(Context context) {
        super(context);
    }
}
