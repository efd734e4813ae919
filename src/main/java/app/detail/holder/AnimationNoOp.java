/*
 * A shared, stateless one-argument callback over a LottieAnimationView that does nothing except
 * reject a null view and return Unit.
 */
package app.detail.holder;

import com.airbnb.lottie.LottieAnimationView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class AnimationNoOp extends Lambda<Unit> implements Function1<LottieAnimationView, Unit> {
    public static final AnimationNoOp instance = new AnimationNoOp();

    public AnimationNoOp() {
        super(1);
    }

    @Override
    public Unit invoke(LottieAnimationView $receiver) {
        // Kotlin's check throws when the receiver is null, so only a real view gets through to the
        // Unit result.
        Intrinsics.checkParameterIsNotNull($receiver, "$receiver");
        return Unit.INSTANCE;
    }
}
