/*
 * Runnable that carries a saved position from ScrollDoneAction. When run, it posts a
 * ScrollToPageAction for that position and the same PDF view onto the scroll view's queue, so the
 * page move happens one more queue pass later.
 */
package app.detail.holder;

import lib.pdf.viewer.widget.ScrollDisabledPdfView;
public final class ScrollRunnable implements Runnable {
    public final int position;
    public final PdfLoadListener.ScrollDoneAction owner;

    public ScrollRunnable(int i, PdfLoadListener.ScrollDoneAction scrollDoneAction) {
        this.position = i;
        this.owner = scrollDoneAction;
    }

    @Override // java.lang.Runnable
    public final void run() {
        PdfLoadListener pdfLoadListener = this.owner.listener;
        ViewHolderHelper viewHolderHelper = pdfLoadListener.owner;
        int i = this.position;
        ScrollDisabledPdfView hVar = pdfLoadListener.view;
        viewHolderHelper.scrollView.post(new ScrollToPageAction(viewHolderHelper, i, hVar));
    }
}
