/*
 * View click listener that passes its NewGalleryViewModel to the fragment's
 * handleFileTypeSelected, the same call DialogConfirmClick makes from a dialog button.
 */
package app.gallery.filter;

import android.view.View;

  public final class ItemClick implements View.OnClickListener {
    public final AdvancedGalleryFragment owner;
    public final NewGalleryViewModel target;

    @Override
    public final void onClick(View view) {
      this.owner.handleFileTypeSelected(this.target);
    }

    public ItemClick(AdvancedGalleryFragment advancedGalleryFragment, NewGalleryViewModel newGalleryViewModel) {
      this.owner = advancedGalleryFragment;
      this.target = newGalleryViewModel;
    }
  }
