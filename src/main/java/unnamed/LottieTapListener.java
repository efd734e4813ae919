/*
 * Relays a click from whichever view it is attached to onto the target LottieAnimationView through
 * performClick. The clicked view itself is not used, kinds 0 and 1 behave alike, and other kinds
 * throw NullPointerException.
 */
package unnamed;

import android.view.View;

import com.airbnb.lottie.LottieAnimationView;

public final class LottieTapListener implements View.OnClickListener {
   public final int kind;
   public final Object target;

   public LottieTapListener(int kind, Object target) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final void onClick(View view) {
      switch (this.kind) {
         case 0:
            ((LottieAnimationView)this.target).performClick();
            break;
         case 1:
            ((LottieAnimationView)this.target).performClick();
            break;
         default:
            throw null;
      }
   }
}
