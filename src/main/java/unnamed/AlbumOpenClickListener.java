/*
 * One click handler serves several FilterAdapter row actions, and the kind fixed at construction
 * picks the branch. Target and item are stored as Object and cast only when a click arrives, so a
 * wrong type fails with ClassCastException at click time rather than when the listener is built.
 */
package unnamed;

import android.view.View;

import app.media.filetype.ActionRequest;
import app.gallery.model.FileFilterNavigation;
import app.filters.FilterAdapter;

import app.util.AppUtilsKt;

/**
 * Clicks on FilterAdapter rows. Kind 0 expects an ActionRequest.Item and opens the options of its
 * gallery; kinds 1 and 2 expect an ActionRequest and start it the same way.
 */
public final class AlbumOpenClickListener implements View.OnClickListener {
   public final int kind;
   public final Object target;
   public final Object item;

   public AlbumOpenClickListener(int kind, Object target, Object item) {
      this.kind = kind;
      this.target = target;
      this.item = item;
   }

   @Override
   public final void onClick(View view) {
      switch (this.kind) {
         case 0:
            FilterAdapter.FilterViewHolder holder = (FilterAdapter.FilterViewHolder)this.target;
            FileFilterNavigation album = ((ActionRequest.Item)this.item).filter;
            FilterAdapter adapter = holder.getAdapter();
            // The activity, repository and storage all come from the adapter that owns the clicked
            // holder, so the options open in that adapter's own context.
            AppUtilsKt.showFilterOptions(adapter.activity, adapter.fileFilterRepository, album, adapter.storage);
            break;
         case 1:
            ((FilterAdapter.FilterViewHolder)this.target).getAdapter().activity.navigate((ActionRequest)this.item);
            break;
         case 2:
            ((FilterAdapter.FilterViewHolder)this.target).getAdapter().activity.navigate((ActionRequest)this.item);
            break;
         default:
            // Only kinds 0 to 2 exist; any other kind throws NullPointerException.
            throw null;
      }

   }
}
