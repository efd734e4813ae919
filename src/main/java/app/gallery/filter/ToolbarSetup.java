package app.gallery.filter;

import androidx.appcompat.widget.Toolbar;

import com.gallenor.R;

  /**
   * Runnable that looks up the toolbar through the activity's cached views on every run.
   */
  public final class ToolbarSetup implements Runnable {
    public final SuggestionsFragment owner;

    @Override
    public final void run() {
      ((Toolbar) this.owner.getGalleNor().findCachedViewById(R.id.toolbar)).v();
    }

    public ToolbarSetup(SuggestionsFragment suggestionsFragment) {
      this.owner = suggestionsFragment;
    }
  }
