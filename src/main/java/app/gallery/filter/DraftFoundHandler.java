/*
 * Reacts to a saved draft filter on the advanced gallery screen. It acts only when the draft is
 * non-empty and the view model's current filter is empty. It first expands the file type card for
 * a CUSTOM type, and expands the advanced filter card when any of four criteria is set. It then
 * shows a snackbar offering the draft, and accepting runs ApplyFilterAction. Both card steps
 * require the fragment's mainBinding to be set and throw if it is not.
 */
package app.gallery.filter;

import androidx.fragment.app.Fragment;

import app.gallery.GalleryActivity;
import app.gallery.databinding.BaseDetailBinding;
import app.gallery.model.FileFilter;
import app.media.filetype.FileType2;

import com.gallenor.GalleNor;
import com.gallenor.R;

import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

  public final class DraftFoundHandler extends Lambda<Unit> implements Function2<Fragment, FileFilter, Unit> {
    public final AdvancedGalleryFragment owner;

    public DraftFoundHandler(AdvancedGalleryFragment advancedGalleryFragment) {
      super(2);
      this.owner = advancedGalleryFragment;
    }

    @Override
    public Unit invoke(Fragment fragment, FileFilter fileFilter) {
      Intrinsics.checkNotNullParameter(fragment, "$receiver");
      // Acts only when the draft holds something and the filter the view model currently builds
      // is still empty.
      if (!FileFilter.isEmpty(fileFilter) && FileFilter.isEmpty(this.owner.newGalleryViewModel.buildFileFilter())) {
        AdvancedGalleryFragment advancedGalleryFragment = this.owner;
        // Throws if the draft is null at this point.
        Intrinsics.checkNotNull(fileFilter);
        Objects.requireNonNull(advancedGalleryFragment);
        if (fileFilter.fileType == FileType2.CUSTOM) {
          BaseDetailBinding baseDetailBinding = advancedGalleryFragment.mainBinding;
          if (baseDetailBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mainBinding");
            throw null;
          }
          baseDetailBinding.cardFileTypes.expand();
        }
        // Any one of the age, name, path or size criteria opens the card. For example, a draft
        // with only filterNameContains set expands this card, while the file type card expands
        // only for CUSTOM.
        if (fileFilter.filterAgeNewer != null || fileFilter.filterNameContains != null || fileFilter.filterPathContains != null || fileFilter.filterSizeSmaller != null) {
          BaseDetailBinding baseDetailBinding = advancedGalleryFragment.mainBinding;
          if (baseDetailBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mainBinding");
            throw null;
          }
          baseDetailBinding.cardAdvancedFilters.expand();
        }
        GalleNor galleNor = this.owner.getGalleryActivity();
        String string = fragment.getString(R.string.draft_found);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.draft_found)");
        // The snackbar's action is labelled with R.string.yes. The filter is applied only if that
        // action is tapped; the cards opened above stay expanded either way.
        galleNor.showSnackbar(string, R.string.yes, new ApplyFilterAction(this, fileFilter));
      }
      return Unit.INSTANCE;
    }
  }
