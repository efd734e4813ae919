/*
 * Per-frame callback for a float animation that fades the intro button and the read-accept text
 * out together. Both views get the same alpha.
 */
package app.intro;

import android.widget.Button;
import android.widget.TextView;

import com.gallenor.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class IntroButtonsFadeOut extends Lambda<Unit> implements Function1<Float, Unit> {
    public final IntroBaseActivity owner;

    public IntroButtonsFadeOut(IntroBaseActivity introBaseActivity) {
        super(1);
        this.owner = introBaseActivity;
    }

    @Override // kotlin.jvm.functions.Function1
    public Unit invoke(Float obj) {
        float floatValue = ((Number) obj).floatValue();
        Button button = (Button) this.owner.findCachedView(R.id.btn_intro);
        Intrinsics.checkNotNullExpressionValue(button, "btn_intro");
        // The value is inverted so alpha falls as the value rises: 0.25 gives alpha 0.75, and 1
        // gives 0, which is fully transparent.
        float f = 1 - floatValue;
        button.setAlpha(f);
        TextView textView = (TextView) this.owner.findCachedView(R.id.txt_read_accept);
        Intrinsics.checkNotNullExpressionValue(textView, "txt_read_accept");
        textView.setAlpha(f);
        return Unit.INSTANCE;
    }
}
