/*
 * A two-argument Kotlin function that puts a string into an EllipsizingTextView and returns Unit.
 * PLAIN and ALT are shared instances for kinds 0 and 1, which behave the same way: each
 * null-checks the view and the text before calling setText.
 */
package unnamed;

import com.gallenor.view.EllipsizingTextView;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class EllipsizingTextSetter extends Lambda<Unit> implements Function2<EllipsizingTextView, String, Unit> {
   public static final EllipsizingTextSetter PLAIN = new EllipsizingTextSetter(0);
   public static final EllipsizingTextSetter ALT = new EllipsizingTextSetter(1);
   public final int kind;

   public EllipsizingTextSetter(int kind) {
      // The 2 handed to Lambda is the function's arity and has to match Function2.
      super(2);
      this.kind = kind;
   }

   @Override
   public final Unit invoke(EllipsizingTextView receiver, String text) {
      Unit result = Unit.INSTANCE;
      switch (this.kind) {
         case 0:
            EllipsizingTextView firstView = receiver;
            String firstText = text;
            // A null view or null text fails here, before setText is reached.
            Intrinsics.checkNotNullParameter(firstView, "$receiver");
            Intrinsics.checkNotNullParameter(firstText, "it");
            firstView.setText(firstText);
            return result;
         case 1:
            EllipsizingTextView secondView = receiver;
            String secondText = text;
            Intrinsics.checkNotNullParameter(secondView, "$receiver");
            Intrinsics.checkNotNullParameter(secondText, "it");
            secondView.setText(secondText);
            return result;
         default:
            // Any kind other than 0 or 1 throws NullPointerException.
            throw null;
      }
   }
}
