package app.gallery.security

import android.content.Context

/** The hash of the app's signing certificate (app.lifecycle works it out). */
fun getCertificateHash(context: Context): String = app.lifecycle.getCertificateHash(context)
