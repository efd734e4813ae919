/*
 * Click listener that sets the browse view model's rootIdLive to its folder's id, so observers of
 * that LiveData receive the row's folder id as the new root.
 */
package app.browse;

import android.view.View;

import app.browse.FileListAdapter.FileHolder;
import app.media.filetype.FileItem;

  public final class FolderRemoveClick implements View.OnClickListener {
    public final FileItem folder;
    public final FileHolder holder;

    @Override
    public final void onClick(View view) {
      this.holder.adapter.viewModel.rootIdLive.setValue(this.folder.id);
    }

    public FolderRemoveClick(FileHolder fileHolder, FileItem fileItem) {
      this.holder = fileHolder;
      this.folder = fileItem;
    }
  }
