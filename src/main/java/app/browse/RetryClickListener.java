package app.browse;

import android.view.View;

/**
 * Tapping the loader after an empty or failed result loads the folders again.
 */
public final class RetryClickListener implements View.OnClickListener {
  public final FolderPickerDialog fragment;

  public RetryClickListener(FolderPickerDialog folderPickerDialog) {
    this.fragment = folderPickerDialog;
  }

  @Override
  public final void onClick(View view) {
    this.fragment.refresh();
  }
}
