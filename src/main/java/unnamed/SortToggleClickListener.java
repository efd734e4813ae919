/*
 * Click handlers for the sort controls held by a GalleryFragmentSetup. Both kinds first hide the
 * keyboard for the gallery activity. Kind 0 sets the fragment's isSelecting flag and then clicks
 * the sort spinner. Kind 1 inverts inverseSorting in the view model, then passes the new
 * direction, the current sort order and the setup's three sort views to GalleryFragment.applySort.
 */
package unnamed;

import android.view.View;

import app.media.filetype.SortOrder;
import app.gallery.ui.GalleryFragment;
import app.gallery.ui.GalleryFragmentSetup;

import app.util.AppUtilsKt;

import kotlin.jvm.internal.Intrinsics;

/**
 * The target is a GalleryFragmentSetup. Kind 0 opens the sort spinner in reversed mode; kind 1
 * flips the sort direction and reapplies the current sort.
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
            // In kind 0, isSelecting is set before performClick, so it is already true by the time
            // the spinner reacts to the click.
            AppUtilsKt.hideKeyboard(((GalleryFragmentSetup)this.target).galleryFragment.getGalleryActivity(), null);
            ((GalleryFragmentSetup)this.target).galleryFragment.isSelecting = true;
            ((GalleryFragmentSetup)this.target).sortSpinner.performClick();
            break;
         case 1:
            AppUtilsKt.hideKeyboard(((GalleryFragmentSetup)this.target).galleryFragment.getGalleryActivity(), null);
            Boolean current = ((GalleryFragmentSetup)this.target).galleryFragment.getViewModel().inverseSorting.getValue();
            Boolean currentOrFalse = current;
            // An unset inverseSorting counts as false, so the first tap on a fresh view model sets
            // it to true; a second tap sets it back to false.
            if (current == null) {
               currentOrFalse = Boolean.FALSE;
            }

            boolean enabled = currentOrFalse ^ true;
            ((GalleryFragmentSetup)this.target).galleryFragment.getViewModel().inverseSorting.setValue(enabled);
            GalleryFragment fragment = ((GalleryFragmentSetup)this.target).galleryFragment;
            // The toggle above only changes inverseSorting, so applySort gets the unchanged sort
            // order together with the new direction.
            SortOrder sortBy = fragment.getViewModel().sortOrder.getValue();
            // An unset sort falls back to SortOrder.NONE, so applySort always gets a value.
            if (sortBy == null) {
               sortBy = SortOrder.NONE;
            }

            Intrinsics.checkNotNullExpressionValue(sortBy, "galleryViewModel.sortBy.\u2026e ?: SortOrder.NONE");
            GalleryFragmentSetup setup = (GalleryFragmentSetup)this.target;
            // The final true is passed on every toggle; kind 0 never calls applySort.
            GalleryFragment.applySort(fragment, sortBy, enabled, setup.sortDirectionView, setup.sortOrderView, setup.sortIconView, true);
            break;
         default:
            throw null;
      }
   }
}
