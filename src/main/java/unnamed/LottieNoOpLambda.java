/*
 * Provides two shared do-nothing callbacks for a LottieAnimationView. Both types only reject a
 * null view and return Unit, and any other type throws NullPointerException.
 */
package unnamed;

import com.airbnb.lottie.LottieAnimationView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class LottieNoOpLambda extends Lambda<Unit> implements Function1<LottieAnimationView, Unit> {
    /**
     * Both static instances behave identically, so swapping one for the other changes nothing that
     * can be observed.
     */
    public static final LottieNoOpLambda depositScope = new LottieNoOpLambda(1);
    public static final LottieNoOpLambda generateSyntheticResult = new LottieNoOpLambda(0);
    /** Selects which of the merged lambdas this instance runs. */
    public final int type;

    public LottieNoOpLambda(int type) {
        super(1);
        this.type = type;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Unit invoke(LottieAnimationView lottieAnimationView) {
        switch (this.type) {
            case 0:
                Intrinsics.checkParameterIsNotNull(lottieAnimationView, "$receiver");
                return Unit.INSTANCE;
            case 1:
                Intrinsics.checkParameterIsNotNull(lottieAnimationView, "$receiver");
                return Unit.INSTANCE;
            default:
                throw null;
        }
    }
}
