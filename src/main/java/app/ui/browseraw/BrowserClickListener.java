/*
 * Click listener for a directory row in FileBrowserAdapter; it asks the adapter's view model to
 * navigate to that row's file.
 */
package app.ui.browseraw;

import android.view.View;

import app.gallery.model.FileName;

public final class BrowserClickListener implements View.OnClickListener {
   public final FileBrowserAdapter.BrowserViewHolder holder;
   public final FileName item;

   public BrowserClickListener(FileBrowserAdapter.BrowserViewHolder holder, FileName item) {
      this.holder = holder;
      this.item = item;
   }

   public final void onClick(View view) {
      // The file can be null, because bind also attaches this listener to rows without a file.
      this.holder.adapter.viewModel.navigateTo(this.item.file);
   }
}
