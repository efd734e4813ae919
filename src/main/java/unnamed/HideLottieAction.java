/*
 * Function object applied to a LottieAnimationView, with PLAIN and ALT as shared instances for
 * kinds 0 and 1. Kind 0 only checks that the view is non-null and leaves it unchanged. Kind 1
 * hides the view but keeps the space it takes in the layout.
 */
package unnamed;

import com.airbnb.lottie.LottieAnimationView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class HideLottieAction extends Lambda<Unit> implements Function1<LottieAnimationView, Unit> {
   public static final HideLottieAction PLAIN = new HideLottieAction(0);
   public static final HideLottieAction ALT = new HideLottieAction(1);
   public final int kind;

   public HideLottieAction(int kind) {
      // Arity 1, as Function1 requires.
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
            LottieAnimationView view = receiver;
            Intrinsics.checkNotNullParameter(view, "$receiver");
            // 4 = View.INVISIBLE
            view.setVisibility(4);
            return result;
         default:
            // Any kind other than 0 or 1 throws NullPointerException.
            throw null;
      }
   }
}
