package unnamed;

import com.gallenor.view.OptionalScrollView;

/**
 * Scrolls the target OptionalScrollView back to its start. Kind 0 goes through
 * scrollToPosition with its default offset; kind 1 jumps straight to 0,0.
 */
public final class ScrollToTopRunnable implements Runnable {
   public final int kind;
   public final Object target;

   public ScrollToTopRunnable(int kind, Object target) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final void run() {
      switch (this.kind) {
         case 0:
            ((OptionalScrollView)this.target).scrollToPosition(false);
            break;
         case 1:
            ((OptionalScrollView)this.target).scrollTo(0, 0);
            break;
         default:
            throw null;
      }
   }
}
