@file:JvmName("AppUtilsKt")
@file:JvmMultifileClass

package app.util

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import com.gallenor.R
import unnamed.PermissionDialogCancelListener
import unnamed.StoragePermissionDialogListener

/**
 * Asks for the storage permission unless it is granted already; when the system wants the reason
 * told first, a dialog tells it and asks (or closes the activity on cancel).
 */
fun Activity.checkReadStoragePermission() {
    if (isStoragePermissionGranted()) return
    if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
        AlertDialog.Builder(this)
            .setMessage(R.string.permission_generic_description)
            .setCancelable(false)
            .setPositiveButton(android.R.string.ok, PermissionDialogCancelListener(0, this))
            .setNegativeButton(android.R.string.cancel, PermissionDialogCancelListener(1, this))
            .show()
    } else {
        requestStoragePermission()
    }
}

/**
 * Answers the storage permission request: when it was refused, a dialog asks again (or, when the
 * system no longer asks, sends the user to the app's settings) or closes the activity.
 */
fun Activity.onPermissionResult(requestCode: Int, grantResults: IntArray) {
    if (requestCode != STORAGE_PERMISSION_REQUEST) return
    if (grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }) return
    AlertDialog.Builder(this)
        .setMessage(R.string.permission_generic_description)
        .setCancelable(false)
        .setPositiveButton(android.R.string.ok, StoragePermissionDialogListener(0, this))
        .setNegativeButton(android.R.string.cancel, StoragePermissionDialogListener(1, this))
        .show()
}
