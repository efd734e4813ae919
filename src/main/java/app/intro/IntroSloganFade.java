/*
 * Per-frame callback of the intro's layout animation that sets each animated value as the slogan
 * text's alpha.
 */
package app.intro;

import android.widget.TextView;

import com.gallenor.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class IntroSloganFade extends Lambda<Unit> implements Function1<Float, Unit> {
    public final IntroLayoutAnimator owner;

    public IntroSloganFade(IntroLayoutAnimator introLayoutAnimator) {
        super(1);
        this.owner = introLayoutAnimator;
    }

    @Override // kotlin.jvm.functions.Function1
    public Unit invoke(Float obj) {
        float floatValue = ((Number) obj).floatValue();
        // The activity is reached through the animator that created this callback, so a value of
        // 0.5 leaves the slogan half transparent.
        TextView textView = (TextView) this.owner.owner.findCachedView(R.id.txt_slogan);
        Intrinsics.checkNotNullExpressionValue(textView, "txt_slogan");
        textView.setAlpha(floatValue);
        return Unit.INSTANCE;
    }
}
