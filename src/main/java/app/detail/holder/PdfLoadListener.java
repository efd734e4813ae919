package app.detail.holder;

import com.gallenor.view.OptionalScrollView;

import app.gallery.GalleryActivity;

import app.gallery.model.entity.MediaInfo;

import app.gallery.util.AppConfig;

import app.util.t;

import m0.m.b.a;

import m0.m.b.l;

import m0.m.c.i;

/**
 * On load: restores a pending scroll, turns PDF scrolling off until ScrollDoneAction, feeds alpha
 * values to the view and sets the scroll range.
 */
public final class PdfLoadListener implements j.e.a.a.l.d {
    public final ViewHolderHelper owner;
    public final j.e.a.a.h view;

    public PdfLoadListener(ViewHolderHelper viewHolderHelper, j.e.a.a.h hVar) {
        this.owner = viewHolderHelper;
        this.view = hVar;
    }

    /** Re-enables scrolling of the PDF and, where allowed, moves on to the saved page. */
    public static final class ScrollDoneAction extends i implements a<m0.h> {
        public final PdfLoadListener listener;

        ScrollDoneAction(PdfLoadListener listener) {
            super(0);
            this.listener = listener;
        }

        @Override
        public Object a() {
            j.e.a.a.e pdfView = this.listener.view;
            pdfView.q(pdfView.getCurrentXOffset(), -5.0f, true);
            this.listener.view.setScrollDisabled(false);
            // The saved page is restored only when type "P" is allowed and the item's info holds a
            // progressPlay value.
            if (this.listener.owner.uiSettings.isTypeAllowed("P")) {
                MediaInfo info = this.listener.owner.getItem().info;
                if (info != null) {
                    String progressPlay = info.progressPlay;
                    if (progressPlay != null) {
                        // progressPlay must be a decimal integer; anything else makes parseInt
                        // throw NumberFormatException.
                        int position = Integer.parseInt(progressPlay);
                        this.listener.owner.scrollView.post(new ScrollRunnable(position, this));
                    }
                }
            }
            return m0.h.a;
        }
    }

    @Override // j.e.a.a.l.d
    public final void a(int i) {
        m0.m.c.l booleanRef = new m0.m.c.l();
        // Records whether a saved position is being restored. It picks the duration below.
        booleanRef.e = false;
        Boolean scrollToPdfPending = this.owner.scrollView.getScrollToPdfPending();
        if (scrollToPdfPending != null) {
            boolean booleanValue = scrollToPdfPending.booleanValue();
            this.owner.scrollView.requestScrollToPdf(booleanValue);
            // Only a pending false request restores the item's stored page after layout. The info
            // panel is then hidden.
            if (!booleanValue) {
                booleanRef.e = true;
                this.view.post(new Runnable() {
                    @Override // java.lang.Runnable
                    public final void run() {
                        ViewHolderHelper holder = PdfLoadListener.this.owner;
                        Integer num = holder.viewModel.positions.get(holder.getItem().id);
                        // Items with no stored position stay where the document opened.
                        if (num != null) {
                            ViewHolderHelper viewHolderHelper = PdfLoadListener.this.owner;
                            m0.m.c.h.d(num, "this");
                            int intValue = num.intValue();
                            j.e.a.a.e pdfView = PdfLoadListener.this.view;
                            pdfView.m(intValue, false);
                            viewHolderHelper.viewModel.setInfoVisible(false);
                        }
                    }
                });
            }
        }
        // ScrollDoneAction is the only shown code that re-enables PDF scrolling, so it is set
        // before scrolling is turned off.
        this.owner.scrollView.setOnScrollDisabled(new ScrollDoneAction(this));
        this.view.setScrollDisabled(true);
        final class AlphaAction extends i implements l<Float, m0.h> {
            @Override
            public Object g(Object obj) {
                float floatValue = ((Number) obj).floatValue();
                PdfLoadListener.this.view.setAlpha(floatValue);
                return m0.h.a;
            }

            AlphaAction() {
                super(1);
            }
        }
        // 500 is passed when a saved page is being restored, 1500 otherwise. AlphaAction applies
        // each value to the view.
        t.f(booleanRef.e ? 500L : 1500L, null, new AlphaAction(), 2);
        // When i is below 2 and the screen is taller than wide, the scroll view is unlocked and
        // takes touch at once.
        if (i < 2) {
            if (GalleryActivity.screenHeight > GalleryActivity.screenWidth) {
                OptionalScrollView optionalScrollView = this.owner.scrollView;
                optionalScrollView.lockAtLimit = false;
                optionalScrollView.touchEnabled = true;
            }
        }
        OptionalScrollView optionalScrollView = this.owner.scrollView;
        // The range uses the full screen height and the configured column width for the activity's
        // M() value.
        int columnWidth = AppConfig.Companion.getColumnWidth(this.owner.context, this.owner.activity.M());
        optionalScrollView.configureScrollRange(GalleryActivity.screenHeight, columnWidth, new SnackbarVisibilityAction(this.owner, this.view));
    }
}
