/*
 * Forwards a click to the target LottieAnimationView through performClick, so that view's own
 * listener runs as if it had been tapped. Kinds 0 and 1 do the same thing, and any other kind
 * throws NullPointerException.
 */
package unnamed;

import android.view.View;

import com.airbnb.lottie.LottieAnimationView;

public final class LottieClickListener implements View.OnClickListener {
   public final int kind;
   public final Object target;

   public LottieClickListener(int kind, Object target) {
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
