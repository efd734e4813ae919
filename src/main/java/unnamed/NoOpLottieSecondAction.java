/*
 * One-argument function on a LottieAnimationView that leaves the view untouched. Kinds 0 and 1
 * only reject a null receiver and return Unit. The shared PLAIN and ALT instances cover those two
 * kinds, and any other kind throws NullPointerException.
 */
package unnamed;

import com.airbnb.lottie.LottieAnimationView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class NoOpLottieSecondAction extends Lambda<Unit> implements Function1<LottieAnimationView, Unit> {
   public static final NoOpLottieSecondAction PLAIN = new NoOpLottieSecondAction(0);
   public static final NoOpLottieSecondAction ALT = new NoOpLottieSecondAction(1);
   public final int kind;

   public NoOpLottieSecondAction(int kind) {
      // The 1 is the lambda's arity, as Function1 requires.
      super(1);
      this.kind = kind;
   }

   @Override
   public final Unit invoke(LottieAnimationView receiver) {
      Unit result = Unit.INSTANCE;
      switch (this.kind) {
         case 0:
            Intrinsics.checkNotNullParameter(receiver, "$receiver");
            return result;
         case 1:
            Intrinsics.checkNotNullParameter(receiver, "$receiver");
            return result;
         default:
            throw null;
      }
   }
}
