/*
 * Passes an existing PDF from a content URI to the Android print framework as raw bytes, without
 * rendering it. onLayout reports a document with an unknown page count. onWrite copies the bytes
 * into the destination descriptor on the IO dispatcher, inside the activity's lifecycle scope, and
 * then reports the result on the main thread. Cancellation is checked after each buffer read, and
 * both streams are closed even if the scope is cancelled.
 */
package app.gallery.util

import android.net.Uri
import android.os.Bundle
import android.os.CancellationSignal
import android.os.ParcelFileDescriptor
import android.print.PageRange
import android.print.PrintAttributes
import android.print.PrintDocumentAdapter
import android.print.PrintDocumentInfo
import androidx.lifecycle.lifecycleScope
import com.gallenor.GalleNor
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PdfPrintAdapter2(
    val activity: GalleNor,
    val uri: Uri,
    val name: String
) : PrintDocumentAdapter() {

    override fun onLayout(
        oldAttributes: PrintAttributes?, newAttributes: PrintAttributes,
        cancellationSignal: CancellationSignal?,
        callback: LayoutResultCallback, extras: Bundle?
    ) {
        if (cancellationSignal?.isCanceled == true) {
            callback.onLayoutCancelled()
            return
        }
        val info = PrintDocumentInfo.Builder ( name )
            .setContentType( PrintDocumentInfo.CONTENT_TYPE_DOCUMENT )
            .setPageCount( -1 )
            .build()
        // On the first layout oldAttributes is null, so changed is true and the framework asks for
        // a write.
        val changed = oldAttributes != newAttributes
        callback.onLayoutFinished(info, changed)
    }


    override fun onWrite(
        pageRanges: Array<PageRange>, destination: ParcelFileDescriptor,
        cancellationSignal: CancellationSignal?, callback: WriteResultCallback
    ) {
        fun copy(ins : InputStream?, os : OutputStream?) {
            val buffer = ByteArray(0x4000)
            while (true) {
                // A null stream counts as end of input, so nothing is written.
                val n = ins?.read(buffer) ?: -1
                if (n < 0) break
                // The check runs after a read, so on cancel the 16 KB chunk just read is dropped.
                if (cancellationSignal?.isCanceled == true) break
                os?.write(buffer, 0, n)
            }
        }
        activity.lifecycleScope.launch {
            var ins : InputStream? = null
            var os = null as OutputStream?
            try {
                withContext(Dispatchers.IO) {
                    ins = activity.contentResolver.openInputStream(uri)
                    os = FileOutputStream(destination.fileDescriptor)
                    copy(ins, os)
                }
                withContext(Dispatchers.Main) {
                    if (cancellationSignal?.isCanceled == true)
                        callback.onWriteCancelled()
                    else
                        callback.onWriteFinished(arrayOf(PageRange.ALL_PAGES))
                }
            } catch (ex: IOException) {
                withContext(Dispatchers.Main) {
                    callback.onWriteFailed(ex.toString())
                }
            } catch (ex: SecurityException) {
                withContext(Dispatchers.Main) {
                    callback.onWriteFailed(ex.toString())
                }
            } finally {
                // NonCancellable lets the close calls run even after the lifecycle scope has been
                // cancelled.
                withContext(NonCancellable + Dispatchers.IO) {
                    ins?.close()
                    os?.close()
                }
            }
        }
    }

}
