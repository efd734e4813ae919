/*
 * Shared two-argument callback that puts a string into a TextView; both arguments are checked for
 * null first, so a null view or string throws before any text changes.
 */
package app.ui;

import android.widget.TextView;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SetTextLambda extends Lambda<Unit> implements Function2<TextView, String, Unit> {
    public static final SetTextLambda INSTANCE = new SetTextLambda();

    @Override
    public Unit invoke(TextView textView, String str) {
        TextView textView2 = textView;
        String str2 = str;
        Intrinsics.checkNotNullParameter(textView2, "$receiver");
        Intrinsics.checkNotNullParameter(str2, "it");
        textView2.setText(str2);
        return Unit.INSTANCE;
    }

    public SetTextLambda() {
        super(2);
    }
}
