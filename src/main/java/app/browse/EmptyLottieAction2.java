/*
 * Does nothing with the Lottie view it is given beyond the non-null receiver check.
 * FileListAdapter passes the shared NO_OP_2 instance as the callback argument of animateHalfCycle
 * for a folder row's check mark.
 */
package app.browse;

import com.airbnb.lottie.LottieAnimationView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class EmptyLottieAction2 extends Lambda<Unit> implements Function1<LottieAnimationView, Unit> {

  public static final EmptyLottieAction2 NO_OP_2 = new EmptyLottieAction2();

  public EmptyLottieAction2() {
    super(1);
  }

  public Unit invoke(LottieAnimationView obj) {
    Intrinsics.checkNotNullParameter((LottieAnimationView) obj, "$receiver");
    return Unit.INSTANCE;
  }
}
