/*
 * Shows a long snackbar naming a page position; its action jumps the PDF view to that page and
 * turns off navigation in the view model. The snackbar is stored in the presenter's
 * currentSnackbar and then shown from that field.
 */
package app.detail.holder;

import android.view.View;

import androidx.core.content.ContextCompat;

import com.google.android.material.snackbar.Snackbar;
import com.github.barteksc.pdfviewer.PDFView;
import lib.pdf.viewer.widget.ScrollDisabledPdfView;

import java.util.Objects;

public final class ShowSnackbarRunnable implements Runnable {
    public final DetailPresenter presenter;
    public final int position;
    public final ScrollDisabledPdfView item;

    @Override
    public final void run() {
        DetailPresenter detailPresenter = this.presenter;
        // A duration of 0 is Snackbar.LENGTH_LONG; the message is formatted with position + 1, so
        // position 0 shows as 1.
        Snackbar newSnackbar = Snackbar.make(detailPresenter.rootView, detailPresenter.context.getString(2131820869, new Object[]{Integer.valueOf(this.position + 1)}), 0);
        newSnackbar.setAction(2131820867, new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ShowSnackbarRunnable showSnackbarRunnable = ShowSnackbarRunnable.this;
                ViewHolderHelper viewHolderHelper = showSnackbarRunnable.presenter;
                int i = showSnackbarRunnable.position;
                // The position is already zero-based, as jumpTo expects, so it is passed without
                // the +1 used in the message.
                PDFView pageController = showSnackbarRunnable.item;
                int i2 = DetailPresenter.SECTION_ID;
                Objects.requireNonNull(viewHolderHelper);
                pageController.jumpTo(i, true);
                viewHolderHelper.viewModel.setNavigationEnabled(false);
            }
        });
        newSnackbar.setActionTextColor(ContextCompat.getColor(this.presenter.context, 2131099913));
        // Saved on the presenter, replacing any earlier reference, then read back from that field
        // and shown only when it is non-null.
        detailPresenter.currentSnackbar = newSnackbar;
        Snackbar snackbar = this.presenter.currentSnackbar;
        if (snackbar != null) {
            snackbar.show();
        }
    }

    public ShowSnackbarRunnable(DetailPresenter detailPresenter, int i, ScrollDisabledPdfView pageView) {
        this.presenter = detailPresenter;
        this.position = i;
        this.item = pageView;
    }
}
