/*
 * Per-frame callback for a float animation that sets the same alpha on the intro button and the
 * read-accept text, so the two fade in together. It reaches the activity's views through the intro
 * sequence that created it.
 */
package app.intro;

import android.widget.Button;
import android.widget.TextView;

import com.gallenor.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class IntroButtonsFadeIn extends Lambda<Unit> implements Function1<Float, Unit> {
    public IntroButtonsFadeIn(IntroSequence introSequence) {
        super(1);
        this.owner = introSequence;
    }

    public final IntroSequence owner;

    @Override // kotlin.jvm.functions.Function1
    public Unit invoke(Float obj) {
        // Each animated value becomes the alpha unchanged: a value of 0.25 leaves both views at
        // quarter opacity.
        float floatValue = ((Number) obj).floatValue();
        Button button = (Button) this.owner.owner.findCachedView(R.id.btn_intro);
        Intrinsics.checkNotNullExpressionValue(button, "btn_intro");
        button.setAlpha(floatValue);
        TextView textView = (TextView) this.owner.owner.findCachedView(R.id.txt_read_accept);
        Intrinsics.checkNotNullExpressionValue(textView, "txt_read_accept");
        textView.setAlpha(floatValue);
        return Unit.INSTANCE;
    }
}
