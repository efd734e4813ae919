/*
 * Runs after the breadcrumb list is applied and scrolls recyclerBreadcrumb to the first breadcrumb
 * whose id equals rootIdLive's value. With no value or no match, nothing scrolls.
 */
package app.browse;

import app.gallery.databinding.BaseItemBinding;

public final class ScrollToSelectedTask implements Runnable {
  public final FolderPickerDialog fragment;
  public final BaseItemBinding binding;

  public ScrollToSelectedTask(FolderPickerDialog folderPickerDialog, BaseItemBinding baseItemBinding) {
    this.fragment = folderPickerDialog;
    this.binding = baseItemBinding;
  }

  @Override
  public final void run() {
    int length = fragment.browseViewModel.breadcrumbs.size();
    for (int i = 0; i < length; i++) {
      int itemId = fragment.browseViewModel.breadcrumbs.get(i).id;
      // The root value is read again on each pass, and a null value never matches.
      Integer rootId = fragment.browseViewModel.rootIdLive.getValue();
      if (rootId != null && itemId == rootId.intValue()) {
        this.binding.recyclerBreadcrumb.scrollToPosition(i);
        return;
      }
    }
  }
}
