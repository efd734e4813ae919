/*
 * Draws one page of the adapter's open PDF onto a given canvas, as the body of a coroutine with no
 * suspension points. The page is opened through the adapter's PdfiumCore and rendered into a
 * temporary RGB_565 bitmap the size of the canvas. That bitmap is drawn at the origin and then
 * recycled. Any failure, including an adapter whose pdfiumCore is still null, is swallowed and
 * leaves the canvas as it was; the run completes with Unit.
 */
package app.gallery.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.shockwave.pdfium.PdfDocument;
import com.shockwave.pdfium.PdfiumCore;
import com.gallenor.util.PdfBitmapPrintAdapter;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

@DebugMetadata(c = "com.gallenor.util.PdfBitmapPrintAdapter$writePage$2", f = "PdfBitmapPrintAdapter.kt", l = {}, m = "invokeSuspend")
public final class PdfPageRender extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PdfBitmapPrintAdapter adapter;
    public final Canvas canvas;
    public final int pageIndex;

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        Bitmap bitmap = null;
        try {
            PdfiumCore pdfiumCore = this.adapter.pdfiumCore;
            if (pdfiumCore != null) {
                pdfiumCore.openPage(this.adapter.pdfDocument, this.pageIndex);
                // The bitmap is sized to the canvas rather than the page, so the whole page is
                // stretched to the canvas's width and height. RGB_565 has no alpha and uses two
                // bytes per pixel.
                bitmap = Bitmap.createBitmap(this.canvas.getWidth(), this.canvas.getHeight(), Bitmap.Config.RGB_565);
                PdfiumCore pdfiumCore2 = this.adapter.pdfiumCore;
                if (pdfiumCore2 != null) {
                    PdfDocument pdfDocument = this.adapter.pdfDocument;
                    int i = this.pageIndex;
                    Intrinsics.checkNotNullExpressionValue(bitmap, "bitmap");
                    pdfiumCore2.renderPageBitmap(pdfDocument, bitmap, i, 0, 0, bitmap.getWidth(), bitmap.getHeight());
                    this.canvas.drawBitmap(bitmap, 0.0f, 0.0f, new Paint());
                    // Freed as soon as it has been drawn. The catch frees it too when a later step
                    // fails after allocation.
                    bitmap.recycle();
                    return Unit.INSTANCE;
                }
                // Reached only if pdfiumCore turned null between the two reads. The throw is
                // caught below like any other failure.
                Intrinsics.throwUninitializedPropertyAccessException("pdfiumCore");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("pdfiumCore");
            throw null;
        } catch (Throwable e) {
            // A page that fails to render is left blank
            if (bitmap != null) {
                bitmap.recycle();
            }
            return Unit.INSTANCE;
        }
    }

    public PdfPageRender(final PdfBitmapPrintAdapter adapter, final int pageIndex, final Canvas canvas, final Continuation completion) {
        super(2, completion);
        this.adapter = adapter;
        this.pageIndex = pageIndex;
        this.canvas = canvas;
    }

    @Override
    public final Continuation<Unit> create(final Object value, final Continuation<?> completion) {
        Intrinsics.checkNotNullParameter(completion, "completion");
        // The scope argument is ignored. Each run gets a new instance carrying the adapter, page
        // index and canvas.
        return (Continuation<Unit>) (Continuation) new PdfPageRender(this.adapter, this.pageIndex, this.canvas, completion);
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        return ((PdfPageRender) (Continuation) this.create(o, (Continuation<?>) o2)).invokeSuspend(Unit.INSTANCE);
    }
}
