/*
 * Encrypts and decrypts strings with AES in CBC mode with PKCS5 padding. The key is the MD5 digest
 * of a byte, string or context-derived key, and the IV is the fixed IV array. decrypt takes Base58
 * text and returns the UTF-8 plaintext, and encrypt returns Base58 text, so each one's output is
 * the other's input. Both re-initialise the one shared Cipher, and since a Cipher is not
 * thread-safe, calls on one instance must not overlap.
 */
package app.gallery.util;

import android.content.Context;

import app.gallery.GalleryActivity;
import app.util.AppUtilsKt;

import com.gallenor.R;

import java.nio.charset.StandardCharsets;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Objects;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class Crypt {
	public SecretKey secretKey;
	public IvParameterSpec ivSpec;
	public Cipher cipher;

	/**
	 * Sixteen bytes, one AES block, which is the IV length CBC mode requires.
	 */
	public static final byte[] IV = { 23, 65, 54, 0, 54, 2, 41, 10, 52, 96, 32, 32, 32, 25, 8, 56 };

	public Crypt(byte[] key) {
		byte[] hash = null;
		try {
			// MD5 gives a 16-byte digest, so input of any length becomes a 128-bit AES key.
			MessageDigest sha = MessageDigest.getInstance("MD5");
			hash = sha.digest(key);
		} catch (NoSuchAlgorithmException ignored) {}

		try {
			cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
		} catch (NoSuchAlgorithmException | NoSuchPaddingException ignored) {}

		secretKey = new SecretKeySpec(hash, "AES");
		ivSpec = new IvParameterSpec(IV);
	}

	public Crypt(String key) {
		// Uses the platform default charset to turn the string into key bytes.
		this(key.getBytes());
	}

	public Crypt(Context context) {
		this(buildKey(context));
	}

	/**
	 * The result depends on the package name, string resources and the hash codes of
	 * GalleryActivity.KEYS and PDF_RULE, so changing any of them changes the derived key.
	 */
	public static String buildKey(final Context context) {
	  String pkg = context.getPackageName();
	  String card = Base58.toString(-1240474185);
	  String secret = Base58.toString((context.getString(2131821153) + "-1173913915").hashCode())
	    + Base58.toString(Math.abs(GalleryActivity.KEYS.hashCode()))
	    + Base58.toString(context.getString(R.string.key_theme).hashCode())
	    + Base58.toString(Math.abs(CipherKeys.PDF_RULE.hashCode()))
	    + (context.getString(R.string.key_allowed_types).hashCode() - 4891);
	  return pkg + card + secret;
	}

	public String decrypt(String chipped) {
		byte[] cipherBytes = Base58.decode(chipped);
		byte[] plain = null;
		try {
			// Init runs before every doFinal, so one instance can switch between encrypting and
			// decrypting with the same key and IV.
			this.cipher.init(Cipher.DECRYPT_MODE, this.secretKey, this.ivSpec);
		} catch (InvalidKeyException | InvalidAlgorithmParameterException ignored) {
			return new String(plain);
		}

		try {
			plain = this.cipher.doFinal(cipherBytes);
		} catch (IllegalBlockSizeException | BadPaddingException ignored) {}
		return new String(plain, StandardCharsets.UTF_8);
	}

	public String encrypt(String plainText) {
		byte[] plain = plainText.getBytes(StandardCharsets.UTF_8);
		byte[] cipherBytes = null;

		try {
			this.cipher.init(Cipher.ENCRYPT_MODE, this.secretKey, this.ivSpec);
		} catch (InvalidKeyException | InvalidAlgorithmParameterException ike_iap) {
			AppUtilsKt.reportError(ike_iap, "ike-iap");
			return Base58.encode(Objects.requireNonNull(cipherBytes));
		}

		try {
			cipherBytes = this.cipher.doFinal(plain);
		} catch (IllegalBlockSizeException | BadPaddingException ibs_bp) {
			AppUtilsKt.reportError(ibs_bp, "ibs-bp");
		}
		return Base58.encode(Objects.requireNonNull(cipherBytes));
	}
}
