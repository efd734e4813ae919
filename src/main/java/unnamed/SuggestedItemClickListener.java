/*
 * Kind 0 builds search parameters from the FileFilter, wraps them in an ActionRequest.Item and
 * passes that to the activity's navigate with two true flags. Kind 1 calls verifyInstallation on
 * the activity first. It then logs a create_suggested analytics event when the filter has a label,
 * and launches createSuggestion in the view model's coroutine scope with the holder's adapter
 * position.
 */
package unnamed;

import android.view.View;

import androidx.lifecycle.ViewModelKt;

import app.gallery.model.FileFilter;
import app.gallery.filter.CreateSuggestionCoroutineKt;
import app.gallery.filter.GalleryAdapter;
import app.gallery.filter.SuggestedGalleryViewModel;
import app.gallery.util.AnalyticsTracker;
import app.media.filetype.ActionRequest;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import java.util.Objects;

/**
 * The target is a GalleryAdapter.GalleryViewHolder and the item is a FileFilter. Kind 0 opens the
 * gallery made from the suggestion; kind 1 creates the suggested gallery.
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
            ((GalleryAdapter.GalleryViewHolder)this.target).getAdapter().activity.navigate(new ActionRequest.Item(((FileFilter)this.item).createSearchParams()), true, true);
            break;
         case 1:
            ((GalleryAdapter.GalleryViewHolder)this.target).getAdapter().activity.verifyInstallation();
            GalleryAdapter.GalleryViewHolder holder = (GalleryAdapter.GalleryViewHolder)this.target;
            SuggestedGalleryViewModel viewModel = holder.getAdapter().viewModel;
            FileFilter filter = (FileFilter)this.item;
            // The position is read at click time, before the coroutine starts, so later list
            // changes do not alter the value handed to createSuggestion; it is -1
            // (RecyclerView.NO_POSITION) when the holder currently has no position.
            int position = holder.getAdapterPosition();
            // The coroutine lambda below captures viewModel, filter and position, so the job keeps
            // them after onClick returns; the job runs in viewModelScope and is cancelled when the
            // view model is cleared.
            Objects.requireNonNull(viewModel);
            Intrinsics.checkNotNullParameter(filter, "item");
            String eventName = filter.label;
            if (eventName != null) {
               AnalyticsTracker analytics = viewModel.getAnalytics();
               Objects.requireNonNull(analytics);
               Intrinsics.checkNotNullParameter(eventName, "name");
               analytics.logEvent("create_suggested", eventName);
            }
            // Creation goes to createSuggestion with the view model, filter and click position,
            // whether or not an event was logged.
            BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                    (scope, continuation) -> CreateSuggestionCoroutineKt.createSuggestion(viewModel, filter, position, continuation));
            break;
         default:
            throw null;
      }
   }
}
