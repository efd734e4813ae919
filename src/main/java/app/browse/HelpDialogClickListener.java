/*
 * Handles the help snackbar's action. It records in PrefsStore that the help was shown, so
 * FileListResultHandler stops offering the snackbar, then opens a dialog whose only button closes
 * it. An uninitialised prefsStore throws before the flag is written or the dialog opens.
 */
package app.browse;

import android.view.View;

import app.gallery.util.PrefsStore;

import androidx.appcompat.app.AlertDialog;

import kotlin.jvm.internal.Intrinsics;

public final class HelpDialogClickListener implements View.OnClickListener {
  public final FolderPickerDialog fragment;

  public HelpDialogClickListener(FolderPickerDialog folderPickerDialog) {
    this.fragment = folderPickerDialog;
  }

  @Override
  public final void onClick(View view) {
    PrefsStore prefsStore = this.fragment.prefsStore;
    if (prefsStore != null) {
      prefsStore.putBoolean2("files_not_shown_help_shown", true);
      final AlertDialog.Builder builder = new AlertDialog.Builder(fragment.requireContext());
      builder.setTitle(2131820825);
      builder.setMessage(2131820826);
      builder.setPositiveButton(2131820672, null);
      builder.show();
      return;
    }
    Intrinsics.throwUninitializedPropertyAccessException("prefsStore");
    throw null;
  }
}
