package app.browse;

import android.util.SparseArray;

import androidx.arch.core.util.Function;
import androidx.lifecycle.LiveData;

import app.media.filetype.Folder;

  public final class LoadFolderMapper<I, O> implements Function<Integer, LiveData<SparseArray<Folder>>> {

    public final BrowseViewModel viewModel;

    public LoadFolderMapper(BrowseViewModel browseViewModel) {
      this.viewModel = browseViewModel;
    }

    @Override
    public LiveData<SparseArray<Folder>> apply(Integer num) {
      // Each root id yields a LiveData of folder nodes produced by FileItemsSuspend.
      return h0.a.b.b.a.b0(null, 0L, new FileItemsSuspend(num, null, this), 3);
    }
  }
