/*
 * Runs when the PDF viewer finishes loading and sets up how the PDF view and the surrounding
 * OptionalScrollView behave. loadComplete resolves any pending scroll-to-PDF request, possibly
 * jumping to a stored page. It disables PDF scrolling and hands the scroll view a ScrollDoneAction
 * that later turns scrolling back on. It then fades the PDF in and configures the scroll range
 * with a SnackbarVisibilityAction callback. ScrollDoneAction may post a ScrollRunnable to reach
 * the position saved in the item's exif data, and all shared state lives in the owning
 * ViewHolderHelper and the PDF view.
 */
package app.detail.holder;

import app.util.AppUtilsKt;
import kotlin.jvm.internal.Ref;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.PDFView;
import lib.pdf.viewer.widget.ScrollDisabledPdfView;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import com.gallenor.view.OptionalScrollView;

import app.gallery.GalleryActivity;

import app.gallery.model.FileInfo;

import app.gallery.util.AppConfig;


import kotlin.jvm.functions.Function0;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

public final class PdfLoadListener implements OnLoadCompleteListener {
    public final ViewHolderHelper owner;
    public final ScrollDisabledPdfView view;

    public PdfLoadListener(ViewHolderHelper viewHolderHelper, ScrollDisabledPdfView hVar) {
        this.owner = viewHolderHelper;
        this.view = hVar;
    }

    /** Re-enables scrolling of the PDF and, where allowed, moves on to the saved page. */
    public static final class ScrollDoneAction extends Lambda<Unit> implements Function0<Unit> {
        public final PdfLoadListener listener;

        ScrollDoneAction(PdfLoadListener listener) {
            super(0);
            this.listener = listener;
        }

        @Override
        public Unit invoke() {
            PDFView pdfView = this.listener.view;
            // Keeps the current horizontal offset and sets the vertical offset to -5, with the
            // third argument true, before scrolling is turned back on.
            pdfView.moveTo(pdfView.getCurrentXOffset(), -5.0f, true);
            this.listener.view.setScrollDisabled(false);
            // The saved position is restored only when the UI settings allow type "P"; a missing
            // exif or progressPlay skips it.
            if (this.listener.owner.uiSettings.isTypeAllowed("P")) {
                FileInfo info = this.listener.owner.getItem().exif;
                if (info != null) {
                    String progressPlay = info.progressPlay;
                    if (progressPlay != null) {
                        // progressPlay must hold a decimal integer, and a non-numeric value throws
                        // NumberFormatException here.
                        int position = Integer.parseInt(progressPlay);
                        // Posting defers the move; ScrollRunnable posts once more, so
                        // ScrollToPageAction runs two queue passes after this point.
                        this.listener.owner.scrollView.post(new ScrollRunnable(position, this));
                    }
                }
            }
            return Unit.INSTANCE;
        }
    }

    @Override
    public final void loadComplete(int i) {
        // Set to true only when a pending request is false, and it then selects the shorter 500 ms
        // fade below.
        Ref.BooleanRef booleanRef = new Ref.BooleanRef();
        booleanRef.element = false;
        // A null pending value means there is no request, so this branch is skipped and the fade
        // lasts 1500 ms.
        Boolean scrollToPdfPending = this.owner.scrollView.getScrollToPdfPending();
        if (scrollToPdfPending != null) {
            boolean booleanValue = scrollToPdfPending.booleanValue();
            this.owner.scrollView.requestScrollToPdf(booleanValue);
            if (!booleanValue) {
                booleanRef.element = true;
                // The jump is posted so it runs after the load has been handled; it uses the view
                // model's stored position for this item's id, and nothing happens if no position
                // is stored.
                this.view.post(new Runnable() {
                    @Override // java.lang.Runnable
                    public final void run() {
                        ViewHolderHelper holder = PdfLoadListener.this.owner;
                        Integer num = holder.viewModel.positions.get(holder.getItem().id);
                        if (num != null) {
                            ViewHolderHelper viewHolderHelper = PdfLoadListener.this.owner;
                            Intrinsics.checkNotNullExpressionValue(num, "this");
                            int intValue = num.intValue();
                            PDFView pdfView = PdfLoadListener.this.view;
                            pdfView.jumpTo(intValue, false);
                            // Hides the info panel only when a stored position was actually
                            // applied.
                            viewHolderHelper.viewModel.setInfoVisible(false);
                        }
                    }
                });
            }
        }
        // PDF scrolling stays off from here until the scroll view runs ScrollDoneAction, which
        // turns it back on.
        this.owner.scrollView.setOnScrollDisabled(new ScrollDoneAction(this));
        this.view.setScrollDisabled(true);
        final class AlphaAction extends Lambda<Unit> implements Function1<Float, Unit> {
            @Override
            public Unit invoke(Float obj) {
                float floatValue = ((Number) obj).floatValue();
                PdfLoadListener.this.view.setAlpha(floatValue);
                return Unit.INSTANCE;
            }

            AlphaAction() {
                super(1);
            }
        }
        // AlphaAction drives the PDF view's alpha; the fade lasts 500 ms after a false pending
        // request and 1500 ms otherwise.
        AppUtilsKt.animateFloat(booleanRef.element ? 500L : 1500L, null, new AlphaAction());
        // Documents with fewer than two pages on a portrait screen unlock the scroll view and
        // enable touch; a one-page PDF at 1080 by 1920 takes this branch, and a square screen does
        // not.
        if (i < 2) {
            if (GalleryActivity.screenHeight > GalleryActivity.screenWidth) {
                OptionalScrollView optionalScrollView = this.owner.scrollView;
                optionalScrollView.lockAtLimit = false;
                optionalScrollView.touchEnabled = true;
            }
        }
        OptionalScrollView optionalScrollView = this.owner.scrollView;
        // The range uses the full screen height and the configured column width for the activity's
        // isPurchased() value.
        int columnWidth = AppConfig.shared.getColumnWidth(this.owner.context, this.owner.activity.isPurchased());
        optionalScrollView.configureScrollRange(GalleryActivity.screenHeight, columnWidth, new SnackbarVisibilityAction(this.owner, this.view));
    }
}
