/*
 * Checks that a string was signed with an RSA key whose encoded bytes come from
 * ContextExtKt.getPlayStoreBillingCertificate. It uses SHA1withRSA over the string's UTF-8 bytes
 * and a Base64 signature. The key is built lazily on the first verify call given two non-empty
 * inputs, then reused. verify answers false for empty input, malformed Base64 or any signature
 * failure. A key that cannot be parsed escapes instead, as an IOException thrown without a
 * declaration.
 */
package app.gallery.util;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

import app.lifecycle.ContextExtKt;

public final class LicenseVerifier {
    public final Context context;
    /**
     * Kotlin's lazy caches the key after its first successful build, and a build that throws is
     * attempted again on the next access.
     */
    public final kotlin.Lazy publicKey;

    public LicenseVerifier(final Context context) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        this.publicKey = kotlin.LazyKt.lazy(new PublicKeyProvider());
    }

    public final boolean verify(final String signedData, final String signature) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(signedData, "signedData");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(signature, "signature");
        if (!TextUtils.isEmpty(signedData) && !TextUtils.isEmpty(signature)) {
            // The key is fetched before the signature is decoded, so an unparsable key throws here
            // even when the signature is malformed Base64.
            final PublicKey publicKey = (PublicKey) this.publicKey.getValue();
            boolean verified = false;
            final byte[] decode;
            try {
                // Flag 0 is Base64.DEFAULT. Malformed input throws IllegalArgumentException, which
                // makes the answer false.
                decode = Base64.decode(signature, 0);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(decode, "Base64.decode(signature, Base64.DEFAULT)");
            }
            catch (IllegalArgumentException ex2) {
                return false;
            }
            try {
                final Signature instance = Signature.getInstance("SHA1withRSA");
                instance.initVerify(publicKey);
                final byte[] bytes = signedData.getBytes(kotlin.text.Charsets.UTF_8);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(bytes, "(this as java.lang.String).getBytes(charset)");
                instance.update(bytes);
                // A signature of the wrong length or format can raise SignatureException. Like a
                // missing algorithm or a rejected key, it leaves verified false.
                verified = instance.verify(decode);
            }
            catch (NoSuchAlgorithmException | InvalidKeyException | SignatureException ex) {}
            return verified;
        }
        return false;
    }

    private final class PublicKeyProvider extends kotlin.jvm.internal.Lambda<PublicKey> implements kotlin.jvm.functions.Function0<PublicKey> {
        PublicKeyProvider() {
            super(0);
        }

        @Override
        public PublicKey invoke() {
            try {
                // The bytes are read as an X.509 SubjectPublicKeyInfo encoding of an RSA public
                // key.
                return KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(ContextExtKt.getPlayStoreBillingCertificate(LicenseVerifier.this.context)));
            }
            catch (NoSuchAlgorithmException ex) {
                throw new RuntimeException((Throwable)ex);
            }
            catch (InvalidKeySpecException ex2) {
                // Wrapped in IOException and thrown without a declaration, so callers of verify
                // can receive a checked exception they never declared.
                throw rethrow(new IOException((Throwable)ex2));
            }
        }

        // Throws a checked exception without declaring it
        private <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }
}
