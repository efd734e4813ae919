package app.gallery.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.shockwave.pdfium.PdfDocument;
import com.shockwave.pdfium.PdfiumCore;

@m0.j.j.a.e(c = "com.gallenor.util.PdfBitmapPrintAdapter$writePage$2", f = "PdfBitmapPrintAdapter.kt", l = {}, m = "invokeSuspend")
public final class PdfPageRender extends m0.j.j.a.h implements m0.m.b.p<e0.a.c0, m0.j.d<? super m0.h>, Object> {
    public final PdfPrintAdapter adapter;
    public final Canvas canvas;
    public final int pageIndex;

    @Override
    public final Object l(Object obj) {
        j.f.b.c.b.j.g.w1(obj);
        Bitmap bitmap = null;
        try {
            PdfiumCore pdfiumCore = this.adapter.pdfiumCore;
            if (pdfiumCore != null) {
                pdfiumCore.d(this.adapter.pdfDocument, this.pageIndex);
                // RGB_565 has no alpha channel and takes half the memory of ARGB_8888.
                bitmap = Bitmap.createBitmap(this.canvas.getWidth(), this.canvas.getHeight(), Bitmap.Config.RGB_565);
                PdfiumCore pdfiumCore2 = this.adapter.pdfiumCore;
                if (pdfiumCore2 != null) {
                    PdfDocument pdfDocument = this.adapter.pdfDocument;
                    int i = this.pageIndex;
                    m0.m.c.h.d(bitmap, "bitmap");
                    pdfiumCore2.f(pdfDocument, bitmap, i, 0, 0, bitmap.getWidth(), bitmap.getHeight());
                    this.canvas.drawBitmap(bitmap, 0.0f, 0.0f, new Paint());
                    // The bitmap is recycled on both the success path and the failure path.
                    bitmap.recycle();
                    return m0.h.a;
                }
                m0.m.c.h.l("pdfiumCore");
                throw null;
            }
            m0.m.c.h.l("pdfiumCore");
            throw null;
        } catch (Throwable e) {
            // A page that fails to render is left blank
            if (bitmap != null) {
                bitmap.recycle();
            }
            return m0.h.a;
        }
    }

    public PdfPageRender(final PdfPrintAdapter adapter, final int pageIndex, final Canvas canvas, final m0.j.d completion) {
        super(2, completion);
        this.adapter = adapter;
        this.pageIndex = pageIndex;
        this.canvas = canvas;
    }

    @Override
    public final m0.j.d<m0.h> j(final Object value, final m0.j.d<?> completion) {
        m0.m.c.h.e(completion, "completion");
        // Each run uses a fresh instance bound to the same adapter, page and canvas.
        return (m0.j.d<m0.h>) (m0.j.d) new PdfPageRender(this.adapter, this.pageIndex, this.canvas, completion);
    }

    @Override
    public final Object e(final Object o, final Object o2) {
        return ((PdfPageRender) (m0.j.d) this.j(o, (m0.j.d<?>) o2)).l(m0.h.a);
    }
}
