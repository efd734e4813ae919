package app.gallery.util

import android.content.pm.PackageManager

/**
 * Whether the package is installed: getPackageInfo throws NameNotFoundException for one that is
 * not.
 */
fun isPackageInstalled(packageManager: PackageManager, packageName: String): Boolean =
    try {
        packageManager.getPackageInfo(packageName, 0)
        true
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }
