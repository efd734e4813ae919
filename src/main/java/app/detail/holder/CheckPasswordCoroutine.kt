/*
 * Finishes a PDF password attempt. A non-null throwable only posts a SnackbarRunnable to the
 * holder's root view. Otherwise a non-null password is applied, the cover is reloaded when
 * checkCover is set, and onPasswordChecked then receives the password.
 */
package app.detail.holder

import com.shockwave.pdfium.PdfDocument
import com.shockwave.pdfium.PdfiumCore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CheckPasswordCoroutine(
    private val holder: PdfHolder,
    private val password: String?,
    private val checkCover: Boolean,
    private val forceReload: Boolean,
    private val onPasswordChecked: (String?) -> Unit
) {

    suspend operator fun invoke(core: PdfiumCore?, pdfDocument: PdfDocument?, t: Throwable?) {
        when {
            t != null -> holder.rootView.post(SnackbarRunnable(holder))

            else -> {
                password?.let {
                    holder.applyPassword(it, checkCover, forceReload)
                }

                if (checkCover) {
                    holder.reloadCover(
                        holder.item,
                        password,
                        forceReload
                    )
                }

                // The callback runs on the main dispatcher, whatever dispatcher invoke was called
                // on.
                withContext(Dispatchers.Main) { onPasswordChecked(password) }
            }
        }
    }
}
