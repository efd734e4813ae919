/*
 * Callback that moves input focus to the new filter name field of the fragment's main binding. It
 * throws an uninitialized-property exception if mainBinding has not been assigned yet, so it must
 * run only after the fragment sets its binding.
 */
package app.gallery.filter;

import app.gallery.databinding.BaseDetailBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

  public final class FocusMainAction extends Lambda<Unit> implements Function0<Unit> {
    public final AdvancedGalleryFragment owner;

    public FocusMainAction(AdvancedGalleryFragment advancedGalleryFragment) {
      super(0);
      this.owner = advancedGalleryFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public Unit invoke() {
      BaseDetailBinding baseDetailBinding = this.owner.mainBinding;
      if (baseDetailBinding != null) {
        baseDetailBinding.newFilterName.requestFocus();
        return Unit.INSTANCE;
      }
      Intrinsics.throwUninitializedPropertyAccessException("mainBinding");
      throw null;
    }
  }
