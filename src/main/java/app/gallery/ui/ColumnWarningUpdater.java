/*
 * Records a chosen mode in a shared Ref and shows the warning text only while that mode is 2.
 */
package app.gallery.ui;

import android.widget.TextView;

import app.util.AppUtilsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

public final class ColumnWarningUpdater extends Lambda<Unit> implements Function1<Integer, Unit> {
    public final Ref.IntRef mode;
    public final TextView warning;

    public ColumnWarningUpdater(Ref.IntRef intRef, TextView textView) {
        super(1);
        this.mode = intRef;
        this.warning = textView;
    }

    @Override
    public Unit invoke(Integer obj) {
        // Boxed entry point; a null Integer fails on unboxing.
        invoke(obj.intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(int value) {
        this.mode.element = value;
        TextView textView = this.warning;
        Intrinsics.checkNotNullExpressionValue(textView, "warning");
        // Reads the Ref just written, so value 2 shows the warning and 0 or 1 hide it.
        AppUtilsKt.setVisible(textView, this.mode.element == 2);
    }
}
