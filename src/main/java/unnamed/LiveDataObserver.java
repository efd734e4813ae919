package unnamed;

import app.gallery.model.SortFileEnum;
import app.gallery.model.FileFilter;
import app.gallery.ui.main.GalleryViewModel;

import kotlin.jvm.internal.Intrinsics;

/**
 * Observer tied to a GalleryViewModel.ViewModelHolder and one FileFilter; each kind reloads that
 * filter's items in response to a different value. Kinds 0 and 1 first set refreshing to false.
 */
public final class LiveDataObserver<T> implements i0.s.a0 {
   public final int kind;
   public final Object holder;
   public final Object filter;

   public LiveDataObserver(int kind, Object holder, Object filter) {
      this.kind = kind;
      this.holder = holder;
      this.filter = filter;
   }

   @Override
   public final void d(Object value) {
      Boolean yes = Boolean.TRUE;
      GalleryViewModel.ViewModelHolder owner = (GalleryViewModel.ViewModelHolder)this.holder;
      switch (this.kind) {
         case 0:
            // Kind 0 passes the observed value as the granted argument. hasAccess is recomputed
            // before the reload starts.
            Boolean granted = (Boolean)value;
            i0.s.z<Boolean> accessRefreshing = owner.this$0.refreshing;
            Boolean accessNo = Boolean.FALSE;
            accessRefreshing.m(accessNo);
            GalleryViewModel accessViewModel = owner.this$0;
            accessViewModel.hasAccess.m(GalleryViewModel.ensureAccess$default(accessViewModel, false, false, 3));
            GalleryViewModel reloadViewModel = owner.this$0;
            // 512 is the default-argument mask of loadItems
            GalleryViewModel.loadItems$default(reloadViewModel, (FileFilter)this.filter, reloadViewModel.query.d(), (SortFileEnum)owner.this$0.getSortBy().d(), (Boolean)owner.this$0.showAds().d(),
                    false, granted, owner.this$0.filterMode.d(), owner.this$0.fileTypes.d(), accessNo, false, 512);
            return;
         case 1:
            Boolean changed = (Boolean)value;
            i0.s.z<Boolean> refreshing = owner.this$0.refreshing;
            Boolean no = Boolean.FALSE;
            refreshing.m(no);
            GalleryViewModel viewModel = owner.this$0;
            String query = viewModel.query.d();
            SortFileEnum sortBy = (SortFileEnum)owner.this$0.getSortBy().d();
            GalleryViewModel current = owner.this$0;
            // Kind 1 passes the observed value where the other kinds pass showAds. The invalidate
            // argument is true if invalidated is set or invalidateRequested holds TRUE, and a null
            // request counts as false. The last argument stays true until the holder is restored.
            viewModel.loadItems((FileFilter)this.filter, query, sortBy, changed, true,
                    current.invalidated || Intrinsics.areEqual((Boolean)current.invalidateRequested.d(), yes),
                    owner.this$0.filterMode.d(), owner.this$0.fileTypes.d(), no, owner.this$0.restored ^ true);
            return;
         case 2:
            Boolean reload = (Boolean)value;
            Intrinsics.checkNotNullExpressionValue(reload, "it");
            // A null value has already thrown at the check above. False does nothing; only true
            // reloads, with TRUE in the slot where the other kinds pass false.
            if (reload) {
               GalleryViewModel target = owner.this$0;
               FileFilter selected = (FileFilter)this.filter;
               String currentQuery = target.query.d();
               SortFileEnum currentSort = (SortFileEnum)owner.this$0.getSortBy().d();
               Boolean showAds = (Boolean)owner.this$0.showAds().d();
               GalleryViewModel state = owner.this$0;
               GalleryViewModel.loadItems$default(target, selected, currentQuery, currentSort, showAds, false,
                       state.invalidated || Intrinsics.areEqual((Boolean)state.invalidateRequested.d(), yes),
                       owner.this$0.filterMode.d(), owner.this$0.fileTypes.d(), Boolean.TRUE, false, 512);
            }
            return;
         default:
            throw null;
      }
   }
}
