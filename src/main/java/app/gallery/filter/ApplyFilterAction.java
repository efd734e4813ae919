package app.gallery.filter;

import app.gallery.model.FileFilter;

import java.util.List;
import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

  /**
   * Snackbar action that applies a found draft filter and then clears the saved draft.
   */
  public final class ApplyFilterAction extends Lambda<Unit> implements Function0<Unit> {
    public final FileFilter filter;
    public final DraftFoundHandler owner;

    public ApplyFilterAction(DraftFoundHandler draftFoundHandler, FileFilter fileFilter) {
      super(0);
      this.owner = draftFoundHandler;
      this.filter = fileFilter;
    }

    @Override
    public Unit invoke() {
      AdvancedGalleryFragment advancedGalleryFragment = this.owner.owner;
      List<String> list = this.filter.fileExtensions;
      // The tip count equals the number of file extensions, and a null list counts as 0.
      advancedGalleryFragment.filterTipCount = list != null ? list.size() : 0;
      NewGalleryViewModel viewModel = AdvancedGalleryFragment.getViewModel(this.owner.owner);
      FileFilter fileFilter = this.filter;
      Objects.requireNonNull(viewModel);
      Intrinsics.checkNotNullParameter(fileFilter, "fileFilter");
      // The filter is applied through a SetFileFilterJob started for the view model.
      j.f.b.c.b.j.g.Y0(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel), null, null, new SetFileFilterJob(viewModel, fileFilter, null), 3, null);
      // Saving null clears the draft, so it is not offered again.
      AdvancedGalleryFragment.getViewModel(this.owner.owner).saveFileFilter(null);
      return Unit.INSTANCE;
    }
  }
