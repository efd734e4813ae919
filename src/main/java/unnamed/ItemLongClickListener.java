/*
 * Long-press handler for GalleryListAdapter2 rows, which reaches the adapter's view model through
 * the ItemViewHolder target. Kind 0 passes the row's sortKey to onItemLongClick. Kind 1 toggles
 * the SelectableItem, passing the opposite of its pinned flag and true as the last argument.
 */
package unnamed;

import android.view.View;

import app.gallery.model.ListItem;
import app.gallery.ui.GalleryListAdapter2;
import app.gallery.ui.GalleryViewModel;

public final class ItemLongClickListener implements View.OnLongClickListener {
   public final int kind;
   public final Object target;
   public final Object item;

   public ItemLongClickListener(int kind, Object target, Object item) {
      this.kind = kind;
      this.target = target;
      this.item = item;
   }

   @Override
   public final boolean onLongClick(View view) {
      switch (this.kind) {
         case 0:
            ((GalleryListAdapter2.ItemViewHolder)this.target).this$0.viewModel.onItemLongClick(((ListItem)this.item).sortKey());
            // Returning true consumes the long press, so the view does not also deliver an
            // ordinary click for it.
            return true;
         case 1:
            GalleryViewModel viewModel = ((GalleryListAdapter2.ItemViewHolder)this.target).this$0.viewModel;
            ListItem.SelectableItem selectable = (ListItem.SelectableItem)this.item;
            viewModel.toggleSelection(selectable, selectable.pinned ^ true, true);
            return true;
         default:
            throw null;
      }
   }
}
