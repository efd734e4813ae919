package app.gallery.filter;

import androidx.appcompat.widget.Toolbar;

import com.gallenor.R;

  /**
   * Runnable that looks up the toolbar on every run and opens its overflow menu (the advanced mode entry).
   */
  public final class ToolbarSetup implements Runnable {
    public final SuggestionsFragment owner;

    @Override
    public final void run() {
      ((Toolbar) this.owner.getGalleNor().findViewById(R.id.toolbar)).showOverflowMenu();
    }

    public ToolbarSetup(SuggestionsFragment suggestionsFragment) {
      this.owner = suggestionsFragment;
    }
  }
