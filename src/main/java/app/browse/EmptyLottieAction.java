/*
 * Does nothing with the Lottie view it is given beyond the non-null receiver check.
 * NothingFoundFadeAction passes the shared NO_OP instance as the callback argument of
 * AppUtilsKt.animateHalfCycle.
 */
package app.browse;

import com.airbnb.lottie.LottieAnimationView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class EmptyLottieAction extends Lambda<Unit> implements Function1<LottieAnimationView, Unit> {
  public static final EmptyLottieAction NO_OP = new EmptyLottieAction();

  public EmptyLottieAction() {
    super(1);
  }

  public Unit invoke(LottieAnimationView obj) {
    Intrinsics.checkNotNullParameter((LottieAnimationView) obj, "$receiver");
    return Unit.INSTANCE;
  }
}
