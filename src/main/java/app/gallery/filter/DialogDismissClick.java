/*
 * Dialog button listener that makes the fragment run bindFilterObservers, whichever button fires
 * it; it holds only that fragment.
 */
package app.gallery.filter;

import android.content.DialogInterface;

  public final class DialogDismissClick implements DialogInterface.OnClickListener {
    public final AdvancedGalleryFragment owner;

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
      this.owner.bindFilterObservers();
    }

    public DialogDismissClick(AdvancedGalleryFragment advancedGalleryFragment) {
      this.owner = advancedGalleryFragment;
    }
  }
