@file:JvmName("GalleryExt")

package app.gallery.ext

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.Spanned
import android.view.View
import android.widget.Toast
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.lifecycle.certificate
import app.lifecycle.getDeviceInformation
import app.lifecycle.waitAndDo
import app.lifecycle.getShortcutIntent as shortcutIntent
import app.lifecycle.openLink as openLinkOrToast
import app.lifecycle.toHtml as asHtml
import app.util.checkReadStoragePermission as askStoragePermission
import app.util.isStoragePermissionGranted as storagePermissionGranted
import app.util.isViewVisibleOnScreen as visibleOnScreen
import app.util.logError as reportLogged
import app.util.onPermissionResult as answerPermissionResult
import app.util.setVisible
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

// The main activity's helpers under the names it imports them by; app.util and app.lifecycle
// hold them.

fun Activity.checkReadStoragePermission() = askStoragePermission()

fun Activity.isStoragePermissionGranted(): Boolean = storagePermissionGranted()

fun onPermissionResult(activity: Activity, requestCode: Int, grantResults: IntArray) =
    activity.answerPermissionResult(requestCode, grantResults)

/** The hash of the app's signing certificate. */
fun Context.getCertificateHash(): String = certificate

fun Context.getDeviceInfo(): String = getDeviceInformation()

fun Context.getShortcutIntent(action: String, entry: Long?): Intent = shortcutIntent(action, entry)

fun Context.openLink(link: String, onErrorMessage: String = link) = openLinkOrToast(link, onErrorMessage)

fun String.toHtml(): Spanned = asHtml()

@JvmOverloads
fun logError(error: Throwable, subject: String? = null) = reportLogged(error, subject)

val View.isViewVisibleOnScreen: Boolean
    get() = visibleOnScreen

/** Shown (VISIBLE) or hidden (GONE). */
var View.visible: Boolean
    get() = visibility == View.VISIBLE
    set(value) = setVisible(value)

/** Runs the action on the main thread once the delay has passed, while the owner lives. */
fun LifecycleOwner.waitAndDoDefault(delay: Long = 0L, action: () -> Unit): Job =
    lifecycleScope.launch { waitAndDo(delay, action) }

/** Opens the mail app on the mailto link; without one, the address is shown instead. */
fun Activity.sendEmail(mailto: String, address: String) {
    try {
        startActivity(Intent(Intent.ACTION_SENDTO, Uri.parse(mailto)))
    } catch (e: ActivityNotFoundException) {
        Toast.makeText(this, address, Toast.LENGTH_LONG).show()
    }
}
