package unnamed;

import android.view.View;

import app.gallery.model.SortFileEnum;
import app.gallery.ui.GalleryFragment;
import app.gallery.ui.GalleryFragmentSetup;

import app.util.t;

import kotlin.jvm.internal.Intrinsics;

/**
 * The target is a GalleryFragmentSetup. Kind 0 opens the sort spinner in reversed mode; kind 1
 * flips showAds and reapplies the current sort.
 */
public final class SortToggleClickListener implements View.OnClickListener {
   public final int kind;
   public final Object target;

   public SortToggleClickListener(int kind, Object target) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final void onClick(View view) {
      switch (this.kind) {
         case 0:
            t.q0(((GalleryFragmentSetup)this.target).fragment.getGalleryActivity(), null, 1);
            ((GalleryFragmentSetup)this.target).fragment.isReversed = true;
            ((GalleryFragmentSetup)this.target).sortSpinner.performClick();
            break;
         case 1:
            t.q0(((GalleryFragmentSetup)this.target).fragment.getGalleryActivity(), null, 1);
            Boolean current = (Boolean)((GalleryFragmentSetup)this.target).fragment.getViewModel().showAds().d();
            Boolean currentOrFalse = current;
            // An unset value counts as false, so the first toggle turns the flag on.
            if (current == null) {
               currentOrFalse = Boolean.FALSE;
            }

            // XOR with true negates the value: false becomes true and true becomes false.
            boolean enabled = currentOrFalse ^ true;
            ((GalleryFragmentSetup)this.target).fragment.getViewModel().showAds().j(enabled);
            GalleryFragment fragment = ((GalleryFragmentSetup)this.target).fragment;
            SortFileEnum sortBy = (SortFileEnum)fragment.getViewModel().getSortBy().d();
            // An unset sort falls back to SortFileEnum.DEFAULT, so applySort always gets a value.
            if (sortBy == null) {
               sortBy = SortFileEnum.DEFAULT;
            }

            Intrinsics.checkNotNullExpressionValue(sortBy, "galleryViewModel.sortBy.\u2026e ?: SortFileEnum.DEFAULT");
            GalleryFragmentSetup setup = (GalleryFragmentSetup)this.target;
            GalleryFragment.applySort(fragment, sortBy, enabled, setup.animationView, setup.filterButton, setup.iconView, true);
            break;
         default:
            throw null;
      }
   }
}
