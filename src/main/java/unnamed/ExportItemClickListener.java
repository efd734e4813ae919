/*
 * Click handler for the ad row of a GalleryListAdapter, reached through an InfoViewHolder target
 * and a LocalAd argument. Both kinds first call requestLoad on the adapter's thumbnailLoader with
 * the ad's id. Kind 0 then passes the activity, the selected filter's name and that same loader to
 * t.E; kind 1 instead runs the ad's own action against the adapter's activity.
 */
package unnamed;

import android.view.View;

import com.gallenor.GalleNor;

import app.gallery.model.FileFilter;
import app.gallery.model.LocalAd;
import app.gallery.ui.main.GalleryListAdapter;

import app.util.t;

import kotlin.jvm.internal.Intrinsics;

public final class ExportItemClickListener implements View.OnClickListener {
   public final int kind;
   public final Object target;
   public final Object arg;

   public ExportItemClickListener(int kind, Object target, Object arg) {
      this.kind = kind;
      this.target = target;
      this.arg = arg;
   }

   @Override
   public final void onClick(View view) {
      switch (this.kind) {
         case 0:
            ((GalleryListAdapter.InfoViewHolder)this.target).this$0.thumbnailLoader.requestLoad(true, true, ((LocalAd)this.arg).id);
            GalleryListAdapter adapter = ((GalleryListAdapter.InfoViewHolder)this.target).this$0;
            GalleNor activity = adapter.activity;
            Object selected = adapter.viewModel.selectedFilter.d();
            // Kind 0 needs a selected filter: if selectedFilter holds none, checkNotNull throws
            // before t.E is called.
            Intrinsics.checkNotNull(selected);
            t.E(activity, ((FileFilter)selected).getFilterName(), ((GalleryListAdapter.InfoViewHolder)this.target).this$0.thumbnailLoader);
            break;
         case 1:
            ((GalleryListAdapter.InfoViewHolder)this.target).this$0.thumbnailLoader.requestLoad(true, true, ((LocalAd)this.arg).id);
            ((LocalAd)this.arg).action.execute(((GalleryListAdapter.InfoViewHolder)this.target).this$0.activity);
            break;
         default:
            throw null;
      }
   }
}
