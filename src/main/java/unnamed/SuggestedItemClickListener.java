package unnamed;

import android.view.View;

import app.gallery.GalleryActivity;
import app.gallery.data.AnalyticsLogger;
import app.media.filetype.ActionRequest;
import app.gallery.model.FileFilter;
import app.gallery.ui.suggest.CreateSuggestedTask;
import app.gallery.filter.GalleryAdapter;
import app.gallery.ui.suggest.SuggestionViewModel;

import kotlin.jvm.internal.Intrinsics;

import java.util.Objects;

/**
 * The target is a GalleryAdapter.GalleryViewHolder and the item is a FileFilter. Kind 0 starts a
 * request built from the filter's name; kind 1 creates the suggested item.
 */
public final class SuggestedItemClickListener implements View.OnClickListener {
   public final int kind;
   public final Object target;
   public final Object item;

   public SuggestedItemClickListener(int kind, Object target, Object item) {
      this.kind = kind;
      this.target = target;
      this.item = item;
   }

   @Override
   public final void onClick(View view) {
      switch (this.kind) {
         case 0:
            GalleryActivity.startRequest$default(((GalleryAdapter.GalleryViewHolder)this.target).this$0.activity, new ActionRequest.Builder(((FileFilter)this.item).getFilterName()), false, true, null, null, 26, null);
            break;
         case 1:
            ((GalleryAdapter.GalleryViewHolder)this.target).this$0.activity.verifyInstallation();
            GalleryAdapter.GalleryViewHolder holder = (GalleryAdapter.GalleryViewHolder)this.target;
            SuggestionViewModel viewModel = holder.this$0.viewModel;
            FileFilter filter = (FileFilter)this.item;
            int position = holder.e();
            Objects.requireNonNull(viewModel);
            Intrinsics.checkNotNullParameter(filter, "item");
            String eventName = filter.eventName;
            // A filter without an event name logs nothing, but it is still created below.
            if (eventName != null) {
               AnalyticsLogger analytics = viewModel.analytics;
               Objects.requireNonNull(analytics);
               Intrinsics.checkNotNullParameter(eventName, "name");
               analytics.logEvent("create_suggested", eventName);
            }
            // Creation goes to CreateSuggestedTask with the view model, filter and click position,
            // whether or not an event was logged.
            j.f.b.c.b.j.g.Y0(h0.a.b.b.a.S(viewModel), null, null, new CreateSuggestedTask(viewModel, filter, position, null), 3, null);
            break;
         default:
            throw null;
      }
   }
}
