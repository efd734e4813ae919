/*
 * Takes a directory's file list for a fragment and submits it to FileBrowserAdapter. A
 * LayoutAnimRunnable is scheduled to run once the list is committed.
 */
package app.ui.browseraw;

import androidx.fragment.app.Fragment;

import app.gallery.databinding.BaseMainBinding;
import app.gallery.model.FileName;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class FileLoadHandler extends Lambda<Unit> implements Function2<Fragment, List<? extends FileName>, Unit> {
   public final FileBrowserAdapter adapter;
   public final BaseMainBinding binding;
   public final BrowseRawViewModel viewModel;

   public FileLoadHandler(FileBrowserAdapter adapter, BaseMainBinding binding, BrowseRawViewModel viewModel) {
      super(2);
      this.adapter = adapter;
      this.binding = binding;
      this.viewModel = viewModel;
   }

   public Unit invoke(Fragment fragment, List<? extends FileName> files) {
      // Large lists are cleared first instead of being diffed against the old one
      if (files.size() > 300) {
         // For example, 301 entries first empty the adapter through the one-argument
         // submitList(null), while 300 entries go straight to the diff.
         this.adapter.submitList(null);
      }

      // The runnable receives this handler so it can reach the binding and the view model.
      this.adapter.submitList((List)files, (Runnable)(new LayoutAnimRunnable(this, fragment)));
      return Unit.INSTANCE;
   }
}
