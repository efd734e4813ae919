package app.browse;

import com.airbnb.lottie.LottieAnimationView;

import m0.Unit;
import m0.m.b.Function1;
import m0.m.c.Intrinsics;
import m0.m.c.Lambda;

/**
 * A stateless do-nothing callback for animateHalfCycle on the row check, so one shared instance is
 * enough.
 */
public final class EmptyLottieAction2 extends Lambda implements Function1<LottieAnimationView, Unit> {

  public static final EmptyLottieAction2 NO_OP_2 = new EmptyLottieAction2();

  public EmptyLottieAction2() {
    super(1);
  }

  public Object invoke(Object obj) {
    Intrinsics.e((LottieAnimationView) obj, "$receiver");
    return Unit.a;
  }
}
