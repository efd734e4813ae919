/*
 * Prints a PDF opened from a content URI by drawing its pages onto the canvases of the print
 * framework's own PDF document. onStart opens the source with Pdfium. onLayout builds a fresh
 * PrintedPdfDocument for the chosen attributes and reports the page count. onWrite then draws each
 * requested page into that document and writes it to the destination descriptor. The
 * printedDocument field is shared by these callbacks, so a layout must succeed before a write, and
 * onFinish releases both documents.
 */
package com.gallenor.util

import android.graphics.Canvas
import android.net.Uri
import android.os.Bundle
import android.os.CancellationSignal
import android.os.ParcelFileDescriptor
import android.print.PageRange
import android.print.PrintAttributes
import android.print.PrintDocumentAdapter
import android.print.PrintDocumentInfo
import android.print.pdf.PrintedPdfDocument
import androidx.lifecycle.lifecycleScope
import com.gallenor.GalleNor
import com.gallenor.R
import com.shockwave.pdfium.PdfDocument
import com.shockwave.pdfium.PdfiumCore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.FileOutputStream
import java.io.IOException

class PdfBitmapPrintAdapter(private val activity: GalleNor, private val uri: Uri, private val name: String, private val password: String?) : PrintDocumentAdapter() {

    companion object {
        const val FIRST_PAGE_INDEX = 0
    }

    /**
     * Set only by a successful onLayout and used as the loop bound in onWrite, so it stays 0 until
     * then.
     */
    private var pageCount = 0
    /** Read by PdfPageRender (Java), as are pdfDocument's. */
    lateinit var pdfiumCore: PdfiumCore
    @JvmField var pdfDocument: PdfDocument? = null
    private var printedDocument: PrintedPdfDocument? = null

    override fun onStart() {
        pdfiumCore = PdfiumCore(activity)

        // Declared outside runCatching so the failure handler can close a descriptor that opened
        // before Pdfium rejected the file; on failure pdfDocument stays null and onLayout reports
        // error_failed.
        var fileDescriptor: ParcelFileDescriptor? = null
        runCatching {
            fileDescriptor = activity.contentResolver.openFileDescriptor(uri, "r")
            pdfDocument = pdfiumCore.newDocument(fileDescriptor, password)
        }.onFailure { runCatching { fileDescriptor?.close() } }
    }

    override fun onFinish() {
        // The Pdfium document is closed here but the field is not cleared.
        pdfDocument?.let { pdfiumCore.closeDocument(it) }
        printedDocument?.close()
        printedDocument = null
    }

    override fun onLayout(oldPrintAttributes: PrintAttributes?, newAttributes: PrintAttributes, cancellationSignal: CancellationSignal?, callback: LayoutResultCallback, bundle: Bundle?) {
        val printedPdfDocument = PrintedPdfDocument(activity, newAttributes)
        val pageContentChanged: Boolean = (printedPdfDocument != printedDocument)
        // Each layout discards the previous PrintedPdfDocument along with any pages drawn into it,
        // so onWrite always draws into the document from the latest layout.
        printedDocument?.close()
        printedDocument = printedPdfDocument

        if (cancellationSignal != null && cancellationSignal.isCanceled) {
            callback.onLayoutCancelled()
            return
        }

        if (pdfDocument == null) {
            callback.onLayoutFailed(activity.getString(R.string.error_failed))

            return
        }

        pageCount = pdfiumCore.getPageCount(pdfDocument!!)
        if (pageCount <= 0) {
            callback.onLayoutFailed(activity.getString(R.string.no_suitable_pdf_page))
            return
        }

        callback.onLayoutFinished(
            PrintDocumentInfo.Builder(name)
                .setContentType(PrintDocumentInfo.CONTENT_TYPE_DOCUMENT)
                .setPageCount(pageCount).build(),
            pageContentChanged,
        )
    }

    override fun onWrite(pageRanges: Array<PageRange>, destination: ParcelFileDescriptor, cancellationSignal: CancellationSignal?, callback: WriteResultCallback) {
        activity.lifecycleScope.launch {
            for (pageIndex in 0..<pageCount) {
                // Range bounds are inclusive: with ranges 0–1 and 4–4 and six pages, only pages 0,
                // 1 and 4 are drawn.
                val pageInRange = pageRanges.any { pageIndex >= it.start && pageIndex <= it.end }

                if (!pageInRange) continue

                // With no document from layout, no page is started and the loop skips every index.
                val page = printedDocument?.startPage(pageIndex) ?: continue

                // Checked once per page, so a cancelled print or an inactive coroutine stops
                // before the next render; the document is closed and dropped, so a later write
                // finds none.
                if (cancellationSignal != null && cancellationSignal.isCanceled || !isActive) {
                    withContext(Dispatchers.Main) {
                        callback.onWriteCancelled()
                    }

                    printedDocument?.close()
                    printedDocument = null

                    return@launch
                }

                // Pdfium rendering runs on the IO dispatcher rather than the main thread.
                withContext(Dispatchers.IO) {
                    PdfPageRender(pageIndex, page.canvas)
                }

                printedDocument?.finishPage(page)
            }

            try {
                // Serialises every finished page in one pass; an IOException is reported through
                // onWriteFailed with its text, and the success callback is skipped.
                withContext(Dispatchers.IO) {
                    printedDocument?.writeTo(FileOutputStream(destination.fileDescriptor))
                }
            } catch (e: IOException) {
                withContext(Dispatchers.Main) {
                    callback.onWriteFailed(e.toString())
                }

                return@launch
            }

            withContext(Dispatchers.Main) {
                // Reports back the same ranges that were requested as the pages written.
                callback.onWriteFinished(pageRanges)
            }
        }
    }

    /** Draws page [pageIndex] onto [canvas] through app.gallery.util.PdfPageRender (the page writer). */
    private fun PdfPageRender(pageIndex: Int, canvas: Canvas) =
        app.gallery.util.PdfPageRender(this, pageIndex, canvas, null).invokeSuspend(Unit)
}
