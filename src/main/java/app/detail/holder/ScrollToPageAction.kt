package app.detail.holder

import com.github.barteksc.pdfviewer.PDFView

/**
 * Moves the PDF of a page to the given (0-based) page once the layout is done, and hides the info
 * panel so that the page is seen.
 */
class ScrollToPageAction(
    private val holder: ViewHolderHelper,
    private val page: Int,
    private val pdfView: PDFView
) : Runnable {
    override fun run() {
        pdfView.jumpTo(page, false)
        holder.viewModel.setInfoVisible(false)
    }
}
