package app.gallery.util

import android.content.pm.PackageManager

/** True when the package is installed: getPackageInfo throws NameNotFoundException otherwise. */
fun isPackageInstalled(packageManager: PackageManager, packageName: String): Boolean =
    try {
        packageManager.getPackageInfo(packageName, 0)
        true
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }
