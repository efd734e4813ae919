package app.browse;

import com.airbnb.lottie.LottieAnimationView;

import m0.Unit;
import m0.m.b.Function1;
import m0.m.c.Intrinsics;
import m0.m.c.Lambda;

/**
 * A stateless do-nothing callback for animateHalfCycle, so one shared instance serves every call.
 */
public final class EmptyLottieAction extends Lambda implements Function1<LottieAnimationView, Unit> {
  public static final EmptyLottieAction NO_OP = new EmptyLottieAction();

  public EmptyLottieAction() {
    super(1);
  }

  public Object invoke(Object obj) {
    Intrinsics.e((LottieAnimationView) obj, "$receiver");
    return Unit.a;
  }
}
