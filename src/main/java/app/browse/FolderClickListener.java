/*
 * Tapping a breadcrumb sets the view model's rootIdLive to that item's id; FolderAdapter then
 * styles that row as current on its next bind. LiveData.setValue must run on the main thread,
 * which click callbacks do.
 */
package app.browse;

import android.view.View;

import app.media.filetype.FileItem;

public final class FolderClickListener implements View.OnClickListener {
  public final FolderAdapter.TextHolder holder;
  public final FileItem item;

  public FolderClickListener(FolderAdapter.TextHolder textHolder, FileItem fileItem) {
    this.holder = textHolder;
    this.item = fileItem;
  }

  @Override
  public final void onClick(View view) {
    this.holder.adapter.viewModel.rootIdLive.setValue(item.id);
  }
}
