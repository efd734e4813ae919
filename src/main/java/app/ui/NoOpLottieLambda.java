package app.ui;

import com.airbnb.lottie.LottieAnimationView;

import m0.Unit;
import m0.m.b.Function1;
import m0.m.c.Intrinsics;
import m0.m.c.Lambda;

/**
 * Shared do-nothing action for a Lottie view. Use INSTANCE rather than new instances.
 */
public final class NoOpLottieLambda extends Lambda implements Function1<LottieAnimationView, Unit> {
    public static final NoOpLottieLambda INSTANCE = new NoOpLottieLambda();

    @Override
    public Unit invoke(LottieAnimationView lottieAnimationView) {
        Intrinsics.e(lottieAnimationView, "$receiver");
        return Unit.INSTANCE;
    }

    public NoOpLottieLambda() {
        super(1);
    }
}
