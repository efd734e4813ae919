package app.ui.browseraw;

import android.view.View;

public final class ReloadClickListener implements View.OnClickListener {
   public final BrowseRawFragment owner;

   public ReloadClickListener(BrowseRawFragment owner) {
      this.owner = owner;
   }

   /**
    * Each click launches a new UndoCreateFolderCoroutine; nothing here cancels an earlier run.
    */
   public final void onClick(View view) {
      BrowseRawViewModel viewModel = BrowseRawFragment.getViewModel(this.owner);
      j.f.b.c.b.j.g.Y0(h0.a.b.b.a.S(viewModel), null, null, new UndoCreateFolderCoroutine(viewModel, null), 3, null);
   }
}
