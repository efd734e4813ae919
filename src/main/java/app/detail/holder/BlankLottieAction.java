/*
 * Shared one-argument callback for a LottieAnimationView that only checks its receiver is non-null
 * and returns Unit.
 */
package app.detail.holder;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import com.airbnb.lottie.LottieAnimationView;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

public final class BlankLottieAction extends Lambda<Unit> implements Function1<LottieAnimationView, Unit> {
    /**
     * One instance is enough because the callback keeps no state.
     */
    public static final BlankLottieAction INSTANCE = new BlankLottieAction();

    @Override
    public Unit invoke(LottieAnimationView obj) {
        // A null receiver throws here, and this check is the only effect of calling the action.
        Intrinsics.checkNotNullParameter((LottieAnimationView) obj, "$receiver");
        return Unit.INSTANCE;
    }

    public BlankLottieAction() {
        super(1);
    }
}
