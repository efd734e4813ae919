/*
 * Opens the holder's item as a PDF with the given password and hands the document to a
 * CheckPasswordCoroutine built from these same arguments and the result callback.
 */
package app.detail.holder

import app.lifecycle.withPdfDocument

suspend fun PdfHolder.applyPassword(
    password: String,
    rememberPassword: Boolean,
    retryOnFailure: Boolean,
    onResult: (String?) -> Unit
) {
    val droid = activity
    droid.withPdfDocument(
        item.getUriForType(null),
        password,
        CheckPasswordCoroutine(
        this@applyPassword,
        password,
        rememberPassword,
        retryOnFailure,
        onResult,
        )::invoke
    )
}
