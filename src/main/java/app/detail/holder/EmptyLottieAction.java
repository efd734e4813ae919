/*
 * Shared one-argument callback for a LottieAnimationView that does no work beyond requiring a
 * non-null receiver.
 */
package app.detail.holder;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import com.airbnb.lottie.LottieAnimationView;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

public final class EmptyLottieAction extends Lambda<Unit> implements Function1<LottieAnimationView, Unit> {
    /**
     * The callback keeps no fields, so a single shared instance can serve as this callback.
     */
    public static final EmptyLottieAction INSTANCE = new EmptyLottieAction();

    @Override
    public Unit invoke(LottieAnimationView obj) {
        // Throws on a null receiver; otherwise it returns Unit at once.
        Intrinsics.checkNotNullParameter((LottieAnimationView) obj, "$receiver");
        return Unit.INSTANCE;
    }

    public EmptyLottieAction() {
        super(1);
    }
}
