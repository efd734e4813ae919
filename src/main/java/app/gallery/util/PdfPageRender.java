package app.gallery.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.shockwave.pdfium.PdfDocument;
import com.shockwave.pdfium.PdfiumCore;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.gallenor.util.PdfBitmapPrintAdapter$writePage$2", f = "PdfBitmapPrintAdapter.kt", l = {}, m = "invokeSuspend")
public final class PdfPageRender extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<kotlinx.coroutines.CoroutineScope, kotlin.coroutines.Continuation<? super kotlin.Unit>, Object> {
    public final com.gallenor.util.PdfBitmapPrintAdapter adapter;
    public final Canvas canvas;
    public final int pageIndex;

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        Bitmap bitmap = null;
        try {
            PdfiumCore pdfiumCore = this.adapter.pdfiumCore;
            if (pdfiumCore != null) {
                pdfiumCore.openPage(this.adapter.pdfDocument, this.pageIndex);
                // RGB_565 has no alpha channel and takes half the memory of ARGB_8888.
                bitmap = Bitmap.createBitmap(this.canvas.getWidth(), this.canvas.getHeight(), Bitmap.Config.RGB_565);
                PdfiumCore pdfiumCore2 = this.adapter.pdfiumCore;
                if (pdfiumCore2 != null) {
                    PdfDocument pdfDocument = this.adapter.pdfDocument;
                    int i = this.pageIndex;
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(bitmap, "bitmap");
                    pdfiumCore2.renderPageBitmap(pdfDocument, bitmap, i, 0, 0, bitmap.getWidth(), bitmap.getHeight());
                    this.canvas.drawBitmap(bitmap, 0.0f, 0.0f, new Paint());
                    // The bitmap is recycled on both the success path and the failure path.
                    bitmap.recycle();
                    return kotlin.Unit.INSTANCE;
                }
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("pdfiumCore");
                throw null;
            }
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("pdfiumCore");
            throw null;
        } catch (Throwable e) {
            // A page that fails to render is left blank
            if (bitmap != null) {
                bitmap.recycle();
            }
            return kotlin.Unit.INSTANCE;
        }
    }

    public PdfPageRender(final com.gallenor.util.PdfBitmapPrintAdapter adapter, final int pageIndex, final Canvas canvas, final kotlin.coroutines.Continuation completion) {
        super(2, completion);
        this.adapter = adapter;
        this.pageIndex = pageIndex;
        this.canvas = canvas;
    }

    @Override
    public final kotlin.coroutines.Continuation<kotlin.Unit> create(final Object value, final kotlin.coroutines.Continuation<?> completion) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(completion, "completion");
        // Each run uses a fresh instance bound to the same adapter, page and canvas.
        return (kotlin.coroutines.Continuation<kotlin.Unit>) (kotlin.coroutines.Continuation) new PdfPageRender(this.adapter, this.pageIndex, this.canvas, completion);
    }

    @Override
    public final Object invoke(final kotlinx.coroutines.CoroutineScope o, final kotlin.coroutines.Continuation<? super kotlin.Unit> o2) {
        return ((PdfPageRender) (kotlin.coroutines.Continuation) this.create(o, (kotlin.coroutines.Continuation<?>) o2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }
}
