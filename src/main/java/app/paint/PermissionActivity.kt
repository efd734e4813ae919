/*
 * Activity that shows short snackbars on its content root. It turns the result of permission
 * request 52 into a call to onPermissionResult, which subclasses override.
 */
package app.paint

import android.content.pm.PackageManager
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.snackbar.Snackbar

open class PermissionActivity : AppCompatActivity() {

    fun showSnackbar(message: String) {
        val view = findViewById<View>(android.R.id.content)
        Snackbar.make(view, message, Snackbar.LENGTH_SHORT).show()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        // Only the first permission and its grant result are reported. Other request codes and
        // empty arrays are ignored.
        if (requestCode == 52 && grantResults.isNotEmpty() && permissions.isNotEmpty()) {
            onPermissionResult(grantResults[0] == PackageManager.PERMISSION_GRANTED, permissions[0])
        }
    }

    open fun onPermissionResult(isGranted: Boolean, permission: String) {

    }
}
