/*
 * Sends clicks from a folder-selection screen to its view model, choosing the work by the action
 * code set at construction. Action 1 moves the current file selection into the path list and then
 * clears the selection. Actions 2 and 3 both toggle the filter. Any other code, or a missing view
 * model, does nothing.
 */
package app.binding.callback;

import android.view.View;

import app.gallery.databinding.FolderSelectionBinding;
import app.gallery.databinding.FolderSelectionBindingImpl;
import app.gallery.filter.NewGalleryViewModel;
import app.media.filetype.FileItem;

import java.util.List;
import kotlin.collections.CollectionsKt;
import java.util.Objects;

public final class ButtonClickListener implements View.OnClickListener {
  public final int action;
  public final Presenter presenter;

  public interface Presenter {
  }

  public ButtonClickListener(Presenter presenter, int action) {
    this.presenter = presenter;
    this.action = action;
  }

  public void onClick(View v) {
    // The presenter must actually be a FolderSelectionBindingImpl, or this cast throws
    // ClassCastException.
    FolderSelectionBinding binding = (FolderSelectionBindingImpl) presenter;
    Objects.requireNonNull(binding);
    switch (action) {
      case 1:
        NewGalleryViewModel viewModel = binding.viewModel;
        if (viewModel != null) {
          List<FileItem> files = viewModel.selectedFiles.getValue();
          // A null selection becomes a null path list; otherwise pathList gets a copy made by
          // toList before selectedFiles is set to an empty list.
          viewModel.pathList.setValue(files != null ? CollectionsKt.toList(files) : null);
          viewModel.selectedFiles.setValue(CollectionsKt.emptyList());
          return;
        }
        return;
      case 2:
        NewGalleryViewModel viewModel2 = binding.viewModel;
        if (viewModel2 != null) {
          viewModel2.toggleFilterEnabled();
          return;
        }
        return;
      case 3:
        NewGalleryViewModel viewModel3 = binding.viewModel;
        if (viewModel3 != null) {
          viewModel3.toggleFilterEnabled();
          return;
        }
        return;
      default:
        return;
    }
  }
}
