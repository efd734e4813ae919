package app.util

import android.text.Spanned
import app.lifecycle.asHtml

/** [asHtml] under the name MissingExtensionsDialog reads. */
val String.html: Spanned get() = asHtml
