/*
 * Click handling for a GalleryFragment. Kind 1 forwards the click to the fragment's animLoading
 * view. Kind 0 acts only when the view model reports no items. With access from
 * ensureAccess$default it reloads the gallery when hasQuery is set; otherwise it configures a
 * j_2.a from the fragment's context with the selected filter's name, three resource ids and a
 * SourceDialogClickListener, then calls its i method. Without access it opens the source picker.
 */
package unnamed;

import android.view.View;

import com.airbnb.lottie.LottieAnimationView;
import com.gallenor.R;

import i0.b.a.j_2;

import app.gallery.model.FileFilter;
import app.gallery.ui.GalleryFragment;
import app.gallery.ui.main.GalleryViewModel;
import app.gallery.ui.main.SourceDialogClickListener;

import kotlin.jvm.internal.Intrinsics;

public final class GalleryLoadingClickListener implements View.OnClickListener {
   public final int kind;
   public final Object target;

   public GalleryLoadingClickListener(int kind, Object target) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final void onClick(View view) {
      switch (this.kind) {
         case 0:
            Integer total = ((GalleryFragment)this.target).getViewModel().totalItems.d();
            // A null total becomes 0. With 0 the click goes on to the access checks below, while
            // any positive count ends it at the break.
            if (total == null) {
               total = 0;
            }

            Intrinsics.checkNotNullExpressionValue(total, "galleryViewModel.totalItems.value ?: 0");
            if (total > 0) {
               break;
            }

            // Following the Kotlin $default convention, mask 3 marks both boolean parameters as
            // defaulted, so the false values passed here are replaced by the method's own
            // defaults.
            if (GalleryViewModel.ensureAccess$default(((GalleryFragment)this.target).getViewModel(), false, false, 3)) {
               if (((GalleryFragment)this.target).getViewModel().hasQuery) {
                  ((GalleryFragment)this.target).getGalleryActivity().reloadGallery();
               } else {
                  GalleryFragment fragment = (GalleryFragment)this.target;
                  j_2.a builder = new j_2.a(fragment.requireContext());
                  GalleryViewModel viewModel = fragment.galleryViewModel;
                  // The field is read directly rather than through getViewModel, so an
                  // uninitialized view model throws here instead of configuring the builder
                  // without a name.
                  if (viewModel == null) {
                     Intrinsics.throwUninitializedPropertyAccessException("galleryViewModel");
                     throw null;
                  }

                  Object selected = viewModel.selectedFilter.d();
                  Intrinsics.checkNotNull(selected);
                  String message = ((FileFilter)selected).name;
                  builder.a.d = message;
                  builder.c(2131820857);
                  // The SourceDialogClickListener receives this fragment; the following call
                  // passes null as its listener.
                  builder.f(2131821470, new SourceDialogClickListener(fragment));
                  builder.d(2131821105, null);
                  builder.i();
               }
            } else {
               ((GalleryFragment)this.target).openSourcePicker();
            }
            break;
         case 1:
            ((LottieAnimationView)((GalleryFragment)this.target).findViewCached(R.id.animLoading)).performClick();
            break;
         default:
            throw null;
      }
   }
}
