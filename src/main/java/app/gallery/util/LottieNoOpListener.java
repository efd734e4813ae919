/*
 * A stateless single-argument function for LottieAnimationView. It only checks that its argument
 * is non-null and returns Unit, leaving the view unchanged; INSTANCE holds the one shared
 * instance.
 */
package app.gallery.util;

import com.airbnb.lottie.LottieAnimationView;

public final class LottieNoOpListener extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function1<LottieAnimationView, kotlin.Unit> {
    public static final LottieNoOpListener INSTANCE;

    static {
        INSTANCE = new LottieNoOpListener();
    }

    public LottieNoOpListener() {
        super(1);
    }

    @Override
    public kotlin.Unit invoke(final LottieAnimationView lottieAnimationView) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(lottieAnimationView, "$receiver");
        return kotlin.Unit.INSTANCE;
    }
}
