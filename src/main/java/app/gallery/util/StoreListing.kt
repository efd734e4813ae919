package app.gallery.util

import android.content.Context

/** The store listing of a package (this app's by default), in the call form Kotlin callers use. */
fun openOrShare(context: Context, packageName: String = "com.gallenor", finishActivity: Boolean = false, link: Boolean = false) =
    FileActions.openStoreListing(context, packageName, finishActivity, link)
