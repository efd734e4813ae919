/*
 * Shared Lottie end callback that only checks its receiver is not null and then does nothing.
 */
package app.gallery.ui;

import com.airbnb.lottie.LottieAnimationView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class LottieNoOpListener extends Lambda<Unit> implements Function1<LottieAnimationView, Unit> {
    /**
     * One shared instance serves every caller, since the object holds no state.
     */
    public static final LottieNoOpListener INSTANCE = new LottieNoOpListener();

    public LottieNoOpListener() {
        super(1);
    }

    @Override
    public Unit invoke(LottieAnimationView obj) {
        Intrinsics.checkNotNullParameter(obj, "$receiver");
        return Unit.INSTANCE;
    }
}
