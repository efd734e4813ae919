/*
 * Shared callback for a LottieAnimationView that only checks its argument is non-null, throwing if
 * it is null, and otherwise does nothing before returning Unit.
 */
package app.ui;

import com.airbnb.lottie.LottieAnimationView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class NoOpLottieLambda extends Lambda<Unit> implements Function1<LottieAnimationView, Unit> {
    public static final NoOpLottieLambda INSTANCE = new NoOpLottieLambda();

    @Override
    public Unit invoke(LottieAnimationView lottieAnimationView) {
        Intrinsics.checkNotNullParameter(lottieAnimationView, "$receiver");
        return Unit.INSTANCE;
    }

    public NoOpLottieLambda() {
        super(1);
    }
}
