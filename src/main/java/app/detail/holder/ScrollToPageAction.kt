package app.detail.holder

import lib.pdf.viewer.widget.ScrollDisabledPdfView

/**
 * Offers the PDF page saved for the item once the layout is done: a PDF page (DetailPresenter)
 * shows ShowSnackbarRunnable's snackbar naming it, whose action moves there.
 */
class ScrollToPageAction(
    private val holder: ViewHolderHelper,
    private val page: Int,
    private val pdfView: ScrollDisabledPdfView
) : Runnable {
    override fun run() {
        if (holder is DetailPresenter) ShowSnackbarRunnable(holder, page, pdfView).run()
    }
}
