/*
 * A shared, stateless callback that FadeToggleClickListener passes to animateHalfCycle; invoking
 * it only checks that the LottieAnimationView is non-null and returns Unit.
 */
package app.detail.holder;

import com.airbnb.lottie.LottieAnimationView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class FadeAnimationNoOp extends Lambda<Unit> implements Function1<LottieAnimationView, Unit> {
    public static final FadeAnimationNoOp instance = new FadeAnimationNoOp();

    public FadeAnimationNoOp() {
        super(1);
    }

    @Override
    public Unit invoke(LottieAnimationView $receiver) {
        Intrinsics.checkParameterIsNotNull($receiver, "$receiver");
        return Unit.INSTANCE;
    }
}
