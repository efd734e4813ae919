package unnamed;

import android.view.View;

import app.gallery.model.ListItem;
import app.gallery.ui.GalleryListAdapter2;
import app.gallery.ui.main.GalleryViewModel;
import app.gallery.ui.main.SearchTask;

import e0.a.g1;

import kotlin.jvm.internal.Intrinsics;

import java.util.Objects;

/**
 * Click handler for GalleryListAdapter2 rows. Kind 0 runs a suggested search, kind 1 toggles
 * selection, and kind 2 removes one history entry.
 */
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
            // Search mode starts only if it isn't already on; a null flag counts as off.
            if (!Intrinsics.areEqual((Boolean)((GalleryListAdapter2.ItemViewHolder)this.target).this$0.viewModel.searchActive.d(), Boolean.TRUE)) {
               ((GalleryListAdapter2.ItemViewHolder)this.target).this$0.viewModel.startSearch();
            }

            ((GalleryListAdapter2.ItemViewHolder)this.target).this$0.viewModel.query.m(((ListItem)this.item).sortKey());
            ((GalleryListAdapter2.ItemViewHolder)this.target).this$0.fragment.closeDrawer();
            // The query is set and the drawer closed before the new search job is started.
            GalleryViewModel searchViewModel = ((GalleryListAdapter2.ItemViewHolder)this.target).this$0.viewModel;
            String query = ((ListItem)this.item).sortKey();
            Objects.requireNonNull(searchViewModel);
            Intrinsics.checkNotNullParameter(query, "query");
            // cancel a running search before starting the new one
            g1 runningJob = searchViewModel.searchJob;
            if (runningJob != null) {
               runningJob.U(null);
            }
            searchViewModel.searchJob = j.f.b.c.b.j.g.Y0(h0.a.b.b.a.S(searchViewModel), null, null, new SearchTask(searchViewModel, query, null), 3, null);
            // The cast requires a SuggestionItem, and it runs after the search has already
            // started. An entry id of 0 calls removeHistory with null.
            if (((ListItem.SuggestionItem)this.item).entry.id == 0L) {
               ((GalleryListAdapter2.ItemViewHolder)this.target).this$0.viewModel.removeHistory(null);
            }
            break;
         case 1:
            GalleryViewModel viewModel = ((GalleryListAdapter2.ItemViewHolder)this.target).this$0.viewModel;
            ListItem.SelectableItem selectable = (ListItem.SelectableItem)this.item;
            // Same call as the long-press path, but the last argument is false.
            viewModel.toggleSelection(selectable.checked, selectable.pinned ^ true, false);
            break;
         case 2:
            ((GalleryListAdapter2.ItemViewHolder)this.target).this$0.viewModel.removeHistory(((ListItem.HistoryItem)this.item).query);
            break;
         default:
            throw null;
      }

   }
}
