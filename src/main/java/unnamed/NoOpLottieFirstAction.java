/*
 * Function object that takes a LottieAnimationView. For both kinds, its only effect is to check
 * that the view is non-null before returning Unit. PLAIN and ALT are shared instances for kinds 0
 * and 1, and any other kind throws NullPointerException.
 */
package unnamed;

import com.airbnb.lottie.LottieAnimationView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class NoOpLottieFirstAction extends Lambda<Unit> implements Function1<LottieAnimationView, Unit> {
   public static final NoOpLottieFirstAction PLAIN = new NoOpLottieFirstAction(0);
   public static final NoOpLottieFirstAction ALT = new NoOpLottieFirstAction(1);
   public final int kind;

   public NoOpLottieFirstAction(int kind) {
      // Arity 1, matching Function1.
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
