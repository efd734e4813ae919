/*
 * Observer that reloads a GalleryViewModel's items when a watched LiveData emits. It reaches the
 * view model through a ViewModelHolder and always reloads for the one FileFilter given at
 * construction. Each branch reads the search text, sort order, filter mode and file types at the
 * moment of the emission, so a reload reflects current state rather than values captured earlier.
 * Kinds 0 and 1 post false to refreshing and reload on every emission; kind 2 reloads only when
 * the emitted Boolean is true.
 */
package unnamed;

import app.media.filetype.SortOrder;
import app.gallery.model.FileFilter;
import app.gallery.ui.GalleryViewModel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;

public final class LiveDataObserver<T> implements Observer<Object> {
   public final int kind;
   public final Object holder;
   public final Object filter;

   public LiveDataObserver(int kind, Object holder, Object filter) {
      this.kind = kind;
      this.holder = holder;
      this.filter = filter;
   }

   @Override
   public final void onChanged(Object value) {
      Boolean yes = Boolean.TRUE;
      // The holder is cast before the switch, so a holder of the wrong type fails with
      // ClassCastException even for an unknown kind.
      GalleryViewModel.ViewModelHolder owner = (GalleryViewModel.ViewModelHolder)this.holder;
      switch (this.kind) {
         case 0:
            Boolean granted = (Boolean)value;
            MutableLiveData<Boolean> accessRefreshing = owner.this$0.refreshing;
            Boolean accessNo = Boolean.FALSE;
            // postValue may be called from any thread and delivers the value later on the main
            // thread, so refreshing can still show its old value right after this line.
            accessRefreshing.postValue(accessNo);
            GalleryViewModel accessViewModel = owner.this$0;
            // hasAccess is refreshed before the reload is requested, using the same mask-3 call to
            // ensureAccess$default.
            accessViewModel.hasAccess.postValue(GalleryViewModel.ensureAccess$default(accessViewModel, false, false, 3));
            // Compared with kind 2, kind 0 passes the emitted value in the sixth argument slot,
            // where kind 2 passes the invalidation flag, and FALSE where kind 2 passes TRUE.
            GalleryViewModel reloadViewModel = owner.this$0;
            // 512 is the default-argument mask of loadItems
            GalleryViewModel.loadItems$default(reloadViewModel, (FileFilter)this.filter, reloadViewModel.searchText.getValue(), (SortOrder)owner.this$0.getSortBy().getValue(), (Boolean)owner.this$0.showAds().getValue(),
                    false, granted, owner.this$0.filterMode.getValue(), owner.this$0.fileTypes.getValue(), accessNo, false, 512);
            return;
         case 1:
            Boolean changed = (Boolean)value;
            MutableLiveData<Boolean> refreshing = owner.this$0.refreshing;
            Boolean no = Boolean.FALSE;
            refreshing.postValue(no);
            GalleryViewModel viewModel = owner.this$0;
            String query = viewModel.searchText.getValue();
            SortOrder sortBy = (SortOrder)owner.this$0.getSortBy().getValue();
            GalleryViewModel current = owner.this$0;
            // Kind 1 calls loadItems directly with every argument given. The emitted value goes in
            // the fourth slot, true in the fifth, and the negation of restored last; invalidation
            // counts as set when invalidated is true or invalidateRequested holds TRUE, and
            // areEqual treats a null there as not set.
            viewModel.loadItems((FileFilter)this.filter, query, sortBy, changed, true,
                    current.invalidated || Intrinsics.areEqual((Boolean)current.invalidateRequested.getValue(), yes),
                    owner.this$0.filterMode.getValue(), owner.this$0.fileTypes.getValue(), no, owner.this$0.restored ^ true);
            return;
         case 2:
            Boolean reload = (Boolean)value;
            Intrinsics.checkNotNullExpressionValue(reload, "it");
            // A null emission fails the check above before it is unboxed, and false skips the
            // reload entirely.
            if (reload) {
               GalleryViewModel target = owner.this$0;
               FileFilter selected = (FileFilter)this.filter;
               String currentQuery = target.searchText.getValue();
               SortOrder currentSort = (SortOrder)owner.this$0.getSortBy().getValue();
               Boolean showAds = (Boolean)owner.this$0.showAds().getValue();
               GalleryViewModel state = owner.this$0;
               // The invalidation flag here follows the same rule as kind 1: invalidated, or
               // invalidateRequested equal to TRUE.
               GalleryViewModel.loadItems$default(target, selected, currentQuery, currentSort, showAds, false,
                       state.invalidated || Intrinsics.areEqual((Boolean)state.invalidateRequested.getValue(), yes),
                       owner.this$0.filterMode.getValue(), owner.this$0.fileTypes.getValue(), Boolean.TRUE, false, 512);
            }
            return;
         default:
            throw null;
      }
   }
}
