/*
 * Dialog button listener that passes its NewGalleryViewModel to the fragment's
 * handleFileTypeSelected, whichever dialog or button fired it. ItemClick makes the same call from
 * a plain view click.
 */
package app.gallery.filter;

import android.content.DialogInterface;

  public final class DialogConfirmClick implements DialogInterface.OnClickListener {
    public final AdvancedGalleryFragment owner;
    public final NewGalleryViewModel target;

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
      this.owner.handleFileTypeSelected(this.target);
    }

    public DialogConfirmClick(AdvancedGalleryFragment advancedGalleryFragment, NewGalleryViewModel newGalleryViewModel) {
      this.owner = advancedGalleryFragment;
      this.target = newGalleryViewModel;
    }
  }
