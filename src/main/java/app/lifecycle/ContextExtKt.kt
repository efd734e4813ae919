/*
 * Gathers shared Context helpers: drawable loading and tinting, dp conversion, locale, intents for
 * mail, links and shortcuts, memory, battery and device queries, and a notification for an
 * unexpected signing certificate. The certificate property runs the signing certificate through
 * two AES/CBC passes keyed by MD5 digests, and caches the Base58 result in a top-level variable so
 * later reads skip the package lookup. getPlayStoreBillingCertificate joins pieces decrypted with
 * keys from AesHelper.buildKey and getAdMobProductionKey, then Base58-decodes the result.
 * withPdfDocument runs all Pdfium work one call at a time on the IO dispatcher and closes the
 * document and its descriptor after the caller's block.
 */
@file:JvmName("ContextExtKt")

package app.lifecycle

import android.app.Activity
import android.app.ActivityManager
import android.app.PendingIntent
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.BatteryManager
import android.os.Build
import android.os.ParcelFileDescriptor
import android.util.TypedValue
import android.widget.Toast
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.annotation.RequiresApi
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import app.gallery.util.AesHelper
import app.gallery.util.Base58
import app.util.getAdMobProductionKey
import app.util.reportError
import com.gallenor.R
import com.google.firebase.analytics.FirebaseAnalytics
import com.shockwave.pdfium.PdfDocument
import com.shockwave.pdfium.PdfiumCore
import java.io.ByteArrayInputStream
import java.io.InputStream
import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.security.MessageDigest
import java.security.cert.CertificateFactory
import java.util.Locale
import java.util.concurrent.CancellationException
import javax.crypto.BadPaddingException
import javax.crypto.Cipher
import javax.crypto.IllegalBlockSizeException
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.withContext

/**
 * Uses AppCompatResources, which can also inflate vector drawables on older API levels; returns
 * null when the resource cannot be loaded.
 */
fun Context.drawable(@DrawableRes icon: Int): Drawable? {
    return AppCompatResources.getDrawable(this, icon)
}

/**
 * [drawable] under the name the file icons (FileDrawablesKt) call.
 */
fun Context.loadDrawable(@DrawableRes icon: Int): Drawable? = drawable(icon)

/**
 * applyDimension scales by display density and toInt truncates. For example, 10 dp at density
 * 2.625 gives 26.25, which returns 26.
 */
fun Context.dpToPx(float: Float): Int {
    return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, float, resources.displayMetrics)
        .toInt()
}

/**
 * [dpToPx] for callers that pass the context first.
 */
fun dpToPx(context: Context, dp: Number): Int = context.dpToPx(dp.toFloat())

/**
 * SRC_ATOP paints the color only over the drawable's existing pixels, so transparent areas stay
 * transparent.
 */
fun Context.drawableWithColor(@DrawableRes icon: Int, @ColorInt color: Int): Drawable? {
    val drawable = ContextCompat.getDrawable(this, icon)
    // API 29 and later set the colorFilter property, and older levels use the deprecated
    // two-argument setColorFilter; both apply the same SRC_ATOP filter.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        drawable?.colorFilter =
            PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP)
    } else {
        drawable?.setColorFilter(color, PorterDuff.Mode.SRC_ATOP)
    }
    return drawable
}

/**
 * [drawableWithColor] under the name Java callers use.
 */
fun Context.getTintedDrawable(@DrawableRes icon: Int, @ColorInt color: Int): Drawable? = drawableWithColor(icon, color)

/**
 * The first locale of the context's configuration.
 */
fun Context.getLocale(): Locale =
    if (app.gallery.util.SdkVersion.supportsApi24) resources.configuration.locales[0]
    else @Suppress("DEPRECATION") resources.configuration.locale

/**
 * Opens the mail app with [mailto] (a mailto: link), offering [address] as the recipient.
 */
fun Context.sendEmail(mailto: String, address: String) {
    // EXTRA_EMAIL expects an array of recipients. The same address doubles as the toast text when
    // no app can take the intent.
    val intent = Intent(Intent.ACTION_SENDTO, Uri.parse(mailto)).putExtra(Intent.EXTRA_EMAIL, arrayOf(address))
    openIntent(intent, address)
}

/**
 * Any Throwable from startActivity, such as ActivityNotFoundException when nothing handles the
 * intent, is reported and shown as a long toast instead of crashing the caller.
 */
private fun Context.openIntent(intent: Intent, onErrorMessage: String) {
    try {
        startActivity(intent)
    } catch (error: Throwable) {
        reportError(error)
        Toast.makeText(this, onErrorMessage, Toast.LENGTH_LONG).show()
    }
}

/**
 * Fills a fresh MemoryInfo, so fields such as availMem and lowMemory describe the system only at
 * the moment of this call.
 */
fun Context.getAvailableMemory(): ActivityManager.MemoryInfo {
    val activityManager =
        getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
    val memoryInfo = ActivityManager.MemoryInfo()
    activityManager.getMemoryInfo(memoryInfo)
    return memoryInfo
}

/**
 * Leading blank lines let this be appended under a message body. The result reads "\n\n<Device
 * label>\nMANUFACTURER MODEL - Android RELEASE - v1.4".
 */
fun Context.getDeviceInformation(): String =
    StringBuilder().apply {
        append("\n\n")
        append(getString(R.string.Device))
        append("\n")
        append(Build.MANUFACTURER)
        append(" ")
        append(Build.MODEL)
        append(" - Android ")
        append(Build.VERSION.RELEASE)
        append(" - v")
        append("1.4")
    }.toString()

/**
 * The intent targets this context's own class, so it must be called on the Activity that should
 * receive the shortcut. The id extra is added only when entry is non-null.
 */
@RequiresApi(value = Build.VERSION_CODES.LOLLIPOP)
fun Context.getShortcutIntent(action: String, entry: Long?): Intent {
    return Intent(Intent.ACTION_MAIN).apply {
        setClass(this@getShortcutIntent, this@getShortcutIntent.javaClass)
        putExtra("com.gallenor.action", action)
        entry?.let { putExtra("id", it) }
    }
}

@JvmOverloads
fun Context.openLink(link: String, onErrorMessage: String = link) {
    try {
        Intent(Intent.ACTION_VIEW).apply {
            data = Uri.parse(link)
            // startActivity sits inside the try, so a scheme no app handles is caught below rather
            // than thrown.
            startActivity(this)
        }
    } catch (error: Throwable) {
        reportError(error)
        Toast.makeText(this, onErrorMessage, Toast.LENGTH_LONG).show()
    }
}

/**
 * Registering a null receiver for ACTION_BATTERY_CHANGED returns the last sticky battery intent
 * without subscribing. A missing intent or extra becomes -1 and counts as not charging, while FULL
 * counts as charging.
 */
val Context.isCharging: Boolean
    get() {
        val batteryStatus = registerReceiver(null, IntentFilter(Intent.ACTION_BATTERY_CHANGED))
        val status = batteryStatus?.getIntExtra(BatteryManager.EXTRA_STATUS, -1) ?: -1
        return status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL
    }

/**
 * Unwraps ContextWrapper layers until an Activity appears. It returns null at a non-wrapper base
 * or a null baseContext, as happens for the application context.
 */
fun Context.findActivity(): Activity? {
    // iteratywnie idziemy w górę warstw ContextWrapper
    var contextWrapper = this
    while (true) {
        when (contextWrapper) {
            is Activity -> return contextWrapper
            !is ContextWrapper -> return null
            else -> contextWrapper =
                (contextWrapper as ContextWrapper).baseContext ?: return null
        }
    }
}

/**
 * Posts on the "security" channel, which on API 26+ must already exist for anything to show.
 * Tapping opens the market page built from the MarketLink format, and the fixed id makes a repeat
 * call replace the earlier notification.
 */
fun Context.showWrongCertificateNotification() {
    val marketIntent = Intent(
        Intent.ACTION_VIEW,
        Uri.parse(getString(R.string.MarketLink, "com.gallenor"))
    )

    NotificationCompat.Builder(this, "security").apply {
        setSmallIcon(R.drawable.notification_icon)
        setContentTitle(getString(R.string.WrongPackage))
        setContentText(getString(R.string.DownloadOnlyFromGooglePlay))
        setStyle(NotificationCompat.BigTextStyle().bigText(getString(R.string.DownloadOnlyFromGooglePlay)))
        setPriority(NotificationCompat.PRIORITY_DEFAULT)
        setAutoCancel(true)
        setContentIntent(
            PendingIntent.getActivity(
                this@showWrongCertificateNotification, 0, marketIntent, 0
            )
        )
        NotificationManagerCompat.from(this@showWrongCertificateNotification).notify(10024, build())
    }
    // The analytics event is logged on every call, independent of whether the notification was
    // displayed.
    FirebaseAnalytics.getInstance(this).logEvent("wrong_version_notification", null)
}

/**
 * Written only after a successful computation, so a failed read leaves it null and the next read
 * of certificate recomputes.
 */
var cachedCertificate: String? = null

/**
 * Returns the cached value when present. Otherwise it derives a key from the app's first signing
 * certificate, encrypts AesHelper.buildKey with it and Base58-encodes the ciphertext, so a
 * different signer yields a different string.
 */
val Context.certificate: String
    get() {
        val iv = AesHelper.IV
        cachedCertificate?.let { return it }
        try {
            // API 28+ reads apkContentsSigners, older levels the deprecated signatures array; only
            // element 0 is used.
            val inputCertificates = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNING_CERTIFICATES).signingInfo.apkContentsSigners
            } else {
                @Suppress("DEPRECATION") packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures
            }
            val inputCertificate: InputStream = ByteArrayInputStream(inputCertificates[0].toByteArray())
            // This key is the MD5 of the package name, 16 bytes and therefore AES-128; the
            // decrypted text is passed as the CertificateFactory type below.
            val cf0: Cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
            cf0.init(
                Cipher.DECRYPT_MODE, SecretKeySpec(
                    MessageDigest.getInstance("MD5").digest(packageName.toByteArray()), "AES"
                ), IvParameterSpec(iv)
            )
            val name: String = String(
                cf0.doFinal(
                    Base58.decode("zzWw83vdDTs1CgN2V27CW")
                )
            )
            // The parsed certificate's encoded bytes are hashed into the second key, tying the
            // result to the signer.
            val certificate = CertificateFactory.getInstance(name).generateCertificate(inputCertificate)
            val cf1: Cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
            val certificateKey = SecretKeySpec(
                MessageDigest.getInstance("MD5").digest(certificate.encoded), "AES"
            )
            val keyBytes = AesHelper.buildKey(this).toByteArray()
            // Cipher errors are reported with short tags and turn into null rather than escaping
            // this block.
            val encrypted: ByteArray? = try {
                cf1.init(Cipher.ENCRYPT_MODE, certificateKey, IvParameterSpec(iv))
                try {
                    cf1.doFinal(keyBytes)
                } catch (error: IllegalBlockSizeException) {
                    reportError(error, "ibs-bp")
                    null
                } catch (error: BadPaddingException) {
                    reportError(error, "ibs-bp")
                    null
                }
            } catch (error: InvalidKeyException) {
                reportError(error, "ike-iap")
                null
            } catch (error: InvalidAlgorithmParameterException) {
                reportError(error, "ike-iap")
                null
            }
            // A null ciphertext throws here, and the outer catch reports it and returns an empty
            // string without caching.
            return Base58.encode(encrypted!!).also { cachedCertificate = it }
        } catch (error: Throwable) {
            reportError(error)
            return ""
        }
    }

/**
 * [certificate] in plain-function form.
 */
fun getCertificateHash(context: Context): String = context.certificate

/**
 * The seed of the app's own cipher keys: the signing certificate's hash, as for GalleryActivity's
 * certificate Crypt.
 */
val Context.cipherSeed: String
    get() = certificate

/**
 * cf0 is keyed by the MD5 of AesHelper.buildKey and cf1 by the MD5 of getAdMobProductionKey, both
 * with AesHelper.IV. Cipher errors are not caught, so a wrong key surfaces as an exception to the
 * caller.
 */
fun Context.getPlayStoreBillingCertificate(): ByteArray {
    val iv = AesHelper.IV
    val cf0: Cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
    cf0.init(
        Cipher.DECRYPT_MODE, SecretKeySpec(
            MessageDigest.getInstance("MD5").digest(AesHelper.buildKey(applicationContext).toByteArray()),
            "AES"
        ), IvParameterSpec(iv)
    )
    val cf1: Cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
    cf1.init(
        Cipher.DECRYPT_MODE, SecretKeySpec(
            MessageDigest.getInstance("MD5").digest(getAdMobProductionKey(this).toByteArray()),
            "AES"
        ), IvParameterSpec(iv)
    )
    // Decrypted pieces, Base58-encoded integers, a string resource and a literal are joined in
    // this fixed order before decoding; changing any piece or its position changes the returned
    // bytes.
    return Base58.decode(
        StringBuilder().apply {
            append(String(cf0.doFinal(Base58.decode("6SgYeZp3m7czpg9f667CGsNnqm7uYcYo2PD1HuuuMANwGx7HTkiBTjwdAoa9CE2ZxA"))))
            append(String(cf0.doFinal(Base58.decode("4C3kSQuP58GJkqg5DBeiWXfHTVJtHiUZicjtmikkCFUUJ3dLQm91G4TKQdAHgF7uAdRdVKdyzus9XjCSX312avt5"))))
            append(Base58.encodeInt(569434858))
            append(String(cf0.doFinal(Base58.decode("5Xd6TAyrKZcroNEgeJMQQKvGmYYoJhyShQD6zrEndyp8"))))
            append(String(cf0.doFinal(Base58.decode("4kzTzrP376exnTgSSd1Cjr5EX1N5548VexmjqJLu7V9B9ZAKf1NbGL1yA7RoeewVAm"))))
            append(Base58.encodeInt(64188756))
            append(getString(R.string.Work))
            append("JQEY8qf9dVYYwVKeHFjdfe41gqSPTHP686")
            append(String(cf1.doFinal(Base58.decode("GJiTzQrxwwRSEYmkCuUC4g8dVmJtjtW1dmRx4yTwpEK5iSZZXPvhQ4yjNRgLjvFgXoLLc9srQkoFesKmKfaU31j"))))
            append(String(cf1.doFinal(Base58.decode("71KZfk2EukhN8SHhzuCrzDPuH9iq9WS3akXfqmyMPGV1i7rMxG9rAfxnRfb9xjBQa7"))))
            append(String(cf1.doFinal(Base58.decode("5qaFPucKeKUoLHKaVu5ZDkZ6woo7sVPCMEvxtsT5ayjV5ivnbCUBFaU5a1cDXheh85neq4cdcsDm5mMAY2Kegpmf"))))
        }.toString()
    )
}

/**
 * One process-wide lock, so the blocks of two withPdfDocument calls never run at the same time.
 */
private val pdfMutex = Mutex()

/**
 * The block gets either a core and open document with a null error, or nulls with the error; the
 * document is closed once it returns, so neither should be kept.
 */
suspend fun Context.withPdfDocument(
    uri: Uri, password: String?, block: suspend (PdfiumCore?, PdfDocument?, Throwable?) -> Unit
) = withContext(Dispatchers.IO) {
    var pdfCore: PdfiumCore? = null
    var pdfDocument: PdfDocument? = null
    var fileDescriptor: ParcelFileDescriptor? = null

    // Locking before the outer try means unlock runs only after the lock was acquired.
    pdfMutex.lock()
    try {
        pdfCore = PdfiumCore(this@withPdfDocument)

        try {
            fileDescriptor = contentResolver.openFileDescriptor(uri, "r")
            pdfDocument = pdfCore.newDocument(fileDescriptor, password)
            block(pdfCore, pdfDocument, null)

        } catch (error: CancellationException) {
            // nic nie robimy

        } catch (error: Throwable) {
            // Any non-cancellation failure, including one thrown by the first block call, invokes
            // block again with the error. Cancellation is caught above and swallowed, so that path
            // reaches neither call.
            block(null, null, error)

        } finally {
            // A document that failed to open leaves only the descriptor to close.
            if (pdfCore != null && pdfDocument != null) {
                pdfCore.closeDocument(pdfDocument)
            }

            fileDescriptor?.close()
        }
    } finally {
        // Released in the outer finally so an exception from closing cannot leave the mutex held.
        pdfMutex.unlock()
    }
}
