package app.browse;


import androidx.arch.core.util.Function;
import androidx.lifecycle.CoroutineLiveDataKt;
import androidx.lifecycle.LiveData;

import app.media.filetype.BranchResult;

import kotlin.coroutines.EmptyCoroutineContext;

  public final class LoadFolderMapper implements Function<Integer, LiveData<BranchResult>> {

    public final BrowseViewModel viewModel;

    public LoadFolderMapper(BrowseViewModel browseViewModel) {
      this.viewModel = browseViewModel;
    }

    @Override
    public LiveData<BranchResult> apply(Integer num) {
      // Each root id yields a LiveData of the branch result that fileItemsSuspend emits
      // (liveData { } with its default context and timeout, 5 s).
      return CoroutineLiveDataKt.liveData(EmptyCoroutineContext.INSTANCE, 5000L, (scope, continuation) -> FileItemsSuspendKt.fileItemsSuspend(scope, num, this, continuation));
    }
  }
