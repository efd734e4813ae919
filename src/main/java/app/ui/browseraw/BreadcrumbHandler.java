/*
 * Takes a new breadcrumb list for a fragment and stores it on the owning BrowseRawFragment. It
 * then submits the list to the breadcrumb adapter with a ScrollToSelectedRunnable, which runs once
 * the list is committed.
 */
package app.ui.browseraw;

import androidx.fragment.app.Fragment;

import app.gallery.databinding.BaseMainBinding;
import app.gallery.model.FileName;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class BreadcrumbHandler extends Lambda<Unit> implements Function2<Fragment, List<? extends FileName>, Unit> {
   public final BrowseRawFragment owner;
   public final FileListAdapter fileAdapter;
   public final BrowseRawViewModel viewModel;
   public final BaseMainBinding binding;

   public BreadcrumbHandler(BrowseRawFragment owner, FileListAdapter fileAdapter, BrowseRawViewModel viewModel, BaseMainBinding binding) {
      super(2);
      this.owner = owner;
      this.fileAdapter = fileAdapter;
      this.viewModel = viewModel;
      this.binding = binding;
   }

   public Unit invoke(Fragment fragment, List<? extends FileName> breadcrumb) {
      // The cast keeps the same list object, so the owner's field and the adapter refer to one
      // list.
      this.owner.breadcrumbs = (List<FileName>) breadcrumb;
      FileListAdapter adapter = this.fileAdapter;
      // The runnable holds this handler so it can reach the view model, the binding and the owner
      // when it runs.
      ScrollToSelectedRunnable scrollRunnable = new ScrollToSelectedRunnable(this, breadcrumb);
      adapter.submitList((List)breadcrumb, (Runnable)scrollRunnable);
      return Unit.INSTANCE;
   }
}
