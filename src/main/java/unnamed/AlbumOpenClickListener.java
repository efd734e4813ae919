package unnamed;

import android.view.View;

import app.gallery.GalleryActivity;
import app.media.filetype.ActionRequest;
import app.gallery.model.item.AlbumInfo;
import app.filters.FilterAdapter;

import app.util.t;

/**
 * Clicks on FilterAdapter rows. Kind 0 expects an ActionRequest.Builder and passes its album to
 * t.R; kinds 1 and 2 expect an ActionRequest and start it the same way.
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
            AlbumInfo album = ((ActionRequest.Builder)this.item).album;
            FilterAdapter adapter = holder.this$0;
            t.R(adapter.activity, adapter.filterRepository, album, adapter.settings);
            break;
         case 1:
            // Kinds 1 and 2 make the same call, so a change to one must be mirrored in the other
            // to keep both rows behaving alike.
            GalleryActivity.startRequest$default(((FilterAdapter.FilterViewHolder)this.target).this$0.activity, (ActionRequest)this.item, false, false, null, null, 30, null);
            break;
         case 2:
            GalleryActivity.startRequest$default(((FilterAdapter.FilterViewHolder)this.target).this$0.activity, (ActionRequest)this.item, false, false, null, null, 30, null);
            break;
         default:
            throw null;
      }

   }
}
