/*
 * Click handler for GalleryListAdapter2 rows, with an ItemViewHolder target and a ListItem row.
 * Kind 0 puts the row's sortKey into the fragment's search field and submits it. Kinds 1 and 2
 * call toggleSelection on the adapter's view model with false as the last argument: kind 1 passes
 * the negation of the row's pinned flag, and kind 2 always passes true.
 */
package unnamed;

import android.view.View;

import app.gallery.model.ListItem;
import app.gallery.ui.GalleryListAdapter2;
import app.gallery.ui.GalleryFragment;
import app.gallery.ui.GalleryViewModel;


import kotlin.jvm.internal.Intrinsics;

import java.util.Objects;

public final class SearchClickListener implements View.OnClickListener {
   public final int kind;
   public final Object target;
   public final Object item;

   public SearchClickListener(int kind, Object target, Object item) {
      this.kind = kind;
      this.target = target;
      this.item = item;
   }

   @Override
   public final void onClick(View view) {
      switch (this.kind) {
         case 0:
            // A history row runs its query again: the text goes into the search field and is submitted.
            GalleryFragment fragment = ((GalleryListAdapter2.ItemViewHolder)this.target).getAdapter().fragment;
            fragment.searchView.setText(((ListItem)this.item).sortKey());
            GalleryFragment.submitSearch(fragment, true);

            break;
         case 1:
            GalleryViewModel viewModel = ((GalleryListAdapter2.ItemViewHolder)this.target).this$0.viewModel;
            ListItem.SelectableItem selectable = (ListItem.SelectableItem)this.item;
            // The long-press path in ItemLongClickListener makes the same call with true as the
            // last argument; a plain click passes false.
            viewModel.toggleSelection(selectable, selectable.pinned ^ true, false);
            break;
         case 2:
            // A time-filter row narrows the grid to its days, or no longer does.
            ((GalleryListAdapter2.ItemViewHolder)this.target).getAdapter().viewModel.toggleSelection((ListItem.SelectableItem)this.item, true, false);
            break;
         default:
            throw null;
      }

   }
}
