/*
 * Click listener for a breadcrumb row in FileListAdapter; it asks the adapter's view model to
 * navigate to that row's file.
 */
package app.ui.browseraw;

import android.view.View;

import app.gallery.model.FileName;

public final class FileClickListener implements View.OnClickListener {
   public final FileListAdapter.FileViewHolder holder;
   public final FileName item;

   public FileClickListener(FileListAdapter.FileViewHolder holder, FileName item) {
      this.holder = holder;
      this.item = item;
   }

   public final void onClick(View view) {
      // It is attached only to rows whose file differs from the current directory.
      this.holder.adapter.viewModel.navigateTo(this.item.file);
   }
}
