/*
 * Runs when the draft prompt is accepted. It stores the draft's extension count on the fragment,
 * launches a coroutine in the view model scope that runs SetFileFilterJob with the filter, and
 * then saves a null filter. It reaches the fragment and its view model through the
 * DraftFoundHandler that created it.
 */
package app.gallery.filter;

import androidx.lifecycle.ViewModelKt;

import app.gallery.model.FileFilter;

import java.util.List;
import java.util.Objects;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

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
      // A null extension list counts as zero; for example, ["jpg", "png"] gives 2.
      advancedGalleryFragment.filterTipCount = list != null ? list.size() : 0;
      NewGalleryViewModel viewModel = this.owner.owner.newGalleryViewModel;
      FileFilter fileFilter = this.filter;
      Objects.requireNonNull(viewModel);
      Intrinsics.checkNotNullParameter(fileFilter, "fileFilter");
      BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new SetFileFilterJob(viewModel, fileFilter).run(continuation));
      // launch returns at once, so this save runs without waiting for SetFileFilterJob to finish.
      this.owner.owner.newGalleryViewModel.saveFileFilter(null);
      return Unit.INSTANCE;
    }
  }
