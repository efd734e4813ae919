/* Stand-in for the android-pdf-viewer library (com.github.barteksc:android-pdf-viewer), which the registry does not serve: only the members GalleNor calls. It opens the document with pdfium and draws the current page; where pdfium can't run (its native code loads on Android only), loading ends in the error listener. */
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.github.barteksc.pdfviewer.listener.OnDrawListener;
import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.listener.OnPageScrollListener;
import com.github.barteksc.pdfviewer.scroll.ScrollHandle;
import com.shockwave.pdfium.PdfDocument;
import com.shockwave.pdfium.PdfiumCore;

public class PDFView extends RelativeLayout {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private PdfiumCore pdfiumCore;
    private PdfDocument pdfDocument;
    private Bitmap pageBitmap;
    private int pageCount;
    private int currentPage;
    private float currentXOffset;
    private float currentYOffset;
    private boolean recycled = true;
    private ScrollHandle scrollHandle;
    private OnDrawListener onDrawListener;
    private OnPageChangeListener onPageChangeListener;
    private OnPageScrollListener onPageScrollListener;

    public PDFView(Context context, AttributeSet set) {
        super(context, set);
        setWillNotDraw(false);
    }

    public Configurator fromUri(Uri uri) {
        return new Configurator(uri);
    }

    /**
     * This stub ignores withAnimation and changes the page at once, whereas the library scrolls to
     * the page when asked to animate.
     */
    public void jumpTo(int page, boolean withAnimation) {
        if (pdfDocument == null || pageCount == 0) return;
        currentPage = Math.max(0, Math.min(page, pageCount - 1));
        renderCurrentPage();
        if (onPageChangeListener != null) onPageChangeListener.onPageChanged(currentPage, pageCount);
        if (onPageScrollListener != null) onPageScrollListener.onPageScrolled(currentPage, 0f);
    }

    public void jumpTo(int page) {
        jumpTo(page, false);
    }

    /**
     * This stub only stores the offsets: onDraw ignores them and moveHandle does nothing, whereas
     * the library shifts the pages by the offsets and moves the scroll handle.
     */
    public void moveTo(float offsetX, float offsetY, boolean moveHandle) {
        currentXOffset = offsetX;
        currentYOffset = offsetY;
        invalidate();
    }

    public float getCurrentXOffset() {
        return currentXOffset;
    }

    public float getCurrentYOffset() {
        return currentYOffset;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public int getPageCount() {
        return pageCount;
    }

    public ScrollHandle getScrollHandle() {
        return scrollHandle;
    }

    public boolean isRecycled() {
        return recycled;
    }

    public void recycle() {
        recycled = true;
        if (pdfiumCore != null && pdfDocument != null) pdfiumCore.closeDocument(pdfDocument);
        pdfDocument = null;
        pageCount = 0;
        if (pageBitmap != null) pageBitmap.recycle();
        pageBitmap = null;
    }

    /**
     * This stub renders only the current page, to the view's width (1080 pixels before layout),
     * whereas the library lays out and draws all pages along a scrollable strip.
     */
    private void renderCurrentPage() {
        int width = getWidth() > 0 ? getWidth() : 1080;
        try {
            pdfiumCore.openPage(pdfDocument, currentPage);
            int pageWidth = pdfiumCore.getPageWidthPoint(pdfDocument, currentPage);
            int pageHeight = pdfiumCore.getPageHeightPoint(pdfDocument, currentPage);
            int height = pageWidth > 0 ? width * pageHeight / pageWidth : width;
            Bitmap bitmap = Bitmap.createBitmap(width, Math.max(1, height), Bitmap.Config.RGB_565);
            pdfiumCore.renderPageBitmap(pdfDocument, bitmap, currentPage, 0, 0, width, height);
            if (pageBitmap != null) pageBitmap.recycle();
            pageBitmap = bitmap;
        } catch (Throwable t) {
            // the page stays blank
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Bitmap bitmap = pageBitmap;
        if (bitmap != null && !bitmap.isRecycled()) {
            float scale = (float) getWidth() / bitmap.getWidth();
            canvas.drawBitmap(bitmap, null, new Rect(0, 0, getWidth(), (int) (bitmap.getHeight() * scale)), null);
            if (onDrawListener != null) onDrawListener.onLayerDrawn(canvas, getWidth(), bitmap.getHeight() * scale, currentPage);
        }
    }

    public class Configurator {
        private final Uri uri;
        private String password;
        private int defaultPage;
        private OnLoadCompleteListener onLoadCompleteListener;
        private OnErrorListener onErrorListener;

        private Configurator(Uri uri) {
            this.uri = uri;
        }

        public Configurator password(String password) {
            this.password = password;
            return this;
        }

        public Configurator defaultPage(int defaultPage) {
            this.defaultPage = defaultPage;
            return this;
        }

        public Configurator onLoad(OnLoadCompleteListener listener) {
            this.onLoadCompleteListener = listener;
            return this;
        }

        public Configurator onError(OnErrorListener listener) {
            this.onErrorListener = listener;
            return this;
        }

        public Configurator onDraw(OnDrawListener listener) {
            onDrawListener = listener;
            return this;
        }

        public Configurator onPageChange(OnPageChangeListener listener) {
            onPageChangeListener = listener;
            return this;
        }

        public Configurator onPageScroll(OnPageScrollListener listener) {
            onPageScrollListener = listener;
            return this;
        }

        /**
         * This stub only stores the handle, whereas the library attaches it to the view when the
         * document loads.
         */
        public Configurator scrollHandle(ScrollHandle handle) {
            scrollHandle = handle;
            return this;
        }

        /** Opens the document off the main thread; the listeners are called on the main thread. */
        public void load() {
            recycle();
            recycled = false;
            final Context context = getContext();
            new Thread(() -> {
                try {
                    PdfiumCore core = new PdfiumCore(context);
                    ParcelFileDescriptor fd = context.getContentResolver().openFileDescriptor(uri, "r");
                    PdfDocument document = core.newDocument(fd, password);
                    int count = core.getPageCount(document);
                    handler.post(() -> {
                        pdfiumCore = core;
                        pdfDocument = document;
                        pageCount = count;
                        jumpTo(defaultPage, false);
                        if (onLoadCompleteListener != null) onLoadCompleteListener.loadComplete(count);
                    });
                } catch (Throwable t) {
                    handler.post(() -> {
                        if (onErrorListener != null) onErrorListener.onError(t);
                    });
                }
            }).start();
        }
    }
}
