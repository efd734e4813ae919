/*
 * A no-argument Kotlin function bound to a GalleryViewModel that selects one fixed tab index: kind
 * 0 selects tab 0 and kind 1 selects tab 3. The target is cast on each call, and other kinds throw
 * NullPointerException.
 */
package unnamed;

import app.gallery.ui.main.GalleryViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class TabSelectAction extends Lambda<Unit> implements Function0<Unit> {
   public final int kind;
   public final Object target;

   public TabSelectAction(int kind, Object target) {
      super(0);
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final Unit invoke() {
      Object viewModel = this.target;
      Unit result = Unit.INSTANCE;
      switch (this.kind) {
         case 0:
            ((GalleryViewModel)viewModel).selectTab(0);
            return result;
         case 1:
            ((GalleryViewModel)viewModel).selectTab(3);
            return result;
         default:
            throw null;
      }
   }
}
