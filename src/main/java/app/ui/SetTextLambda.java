package app.ui;

import android.widget.TextView;

import m0.Unit;
import m0.m.b.Function2;
import m0.m.c.Intrinsics;
import m0.m.c.Lambda;

/**
 * Writes a string into a TextView. The instance is stateless, so the single INSTANCE is shared.
 */
public final class SetTextLambda extends Lambda implements Function2<TextView, String, Unit> {
    public static final SetTextLambda INSTANCE = new SetTextLambda();

    @Override
    public Unit invoke(TextView textView, String str) {
        TextView textView2 = textView;
        String str2 = str;
        Intrinsics.e(textView2, "$receiver");
        Intrinsics.e(str2, "it");
        textView2.setText(str2);
        return Unit.INSTANCE;
    }

    public SetTextLambda() {
        super(2);
    }
}
