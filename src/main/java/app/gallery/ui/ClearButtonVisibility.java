/*
 * Function that fadeAnimateDo applies to the clear button; it sets the button's visibility to the
 * value captured at construction and returns Unit.
 */
package app.gallery.ui;

import android.widget.ImageView;

import app.util.AppUtilsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ClearButtonVisibility extends Lambda<Unit> implements Function1<ImageView, Unit> {

    public final boolean visible;

    public ClearButtonVisibility(boolean z) {
        super(1);
        this.visible = z;
    }

    @Override // kotlin.jvm.functions.Function1
    public Unit invoke(ImageView imageView) {
        ImageView imageView2 = imageView;
        // A null receiver throws here, before any visibility change.
        Intrinsics.checkNotNullParameter(imageView2, "$receiver");
        AppUtilsKt.setVisible(imageView2, this.visible);
        return Unit.INSTANCE;
    }
}
