/*
 * Coroutine body that restores a saved folder selection from two parallel lists, folder ids and
 * paths, matched by index. It checks every id against the view model's folderNodes. If all are
 * known, it appends one FileItem per pair to selectedFolders; otherwise it sets _isInvalid to
 * true. invoke and create each build a fresh task around the same view model and lists, and
 * invokeSuspend does the work without suspending.
 */
package app.browse;

import android.util.SparseArray;

import app.media.filetype.FileItem;
import app.media.filetype.Folder;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlinx.coroutines.CoroutineScope;

  @DebugMetadata(c = "com.gallenor.ui.browse.BrowseViewModel$setNewSelectedFoldersIfListStillValid$2", f = "BrowseViewModel.kt", l = {}, m = "invokeSuspend")
  public final class SelectFoldersTask extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    // ids holds Number values and names holds path strings; entry i of one belongs to entry i of
    // the other.
    public final List ids;
    public final List names;
    public final BrowseViewModel viewModel;

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
      Intrinsics.checkNotNullParameter(continuation, "completion");
      // A new instance is built for each invocation, so every run has its own continuation.
      return new SelectFoldersTask(viewModel, ids, names, continuation).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
      Unit unit = Unit.INSTANCE;
      ResultKt.throwOnFailure(obj);
      List list = this.ids;
      // A null list on either side means there is nothing to restore, and the task returns without
      // touching any state.
      if (list != null && this.names != null) {
        // The saved selection is used only if every folder id still exists
        boolean valid = true;
        // An empty id list keeps valid true. It then adds nothing, because either both lists are
        // empty or their sizes differ.
        if (!list.isEmpty()) {
          Iterator it = list.iterator();
          while (true) {
            if (!it.hasNext()) {
              break;
            }
            int intValue = ((Number) it.next()).intValue();
            SparseArray<Folder> sparseArray = this.viewModel.folderNodes;
            // A null folderNodes fails the check for the first id, which marks the saved list
            // invalid.
            if (!(sparseArray != null && sparseArray.indexOfKey(intValue) >= 0)) {
              valid = false;
              break;
            }
          }
        }
        if (valid) {
          BrowseViewModel browseViewModel = this.viewModel;
          List<FileItem> selectedFolders = browseViewModel.selectedFolders;
          List idList = this.ids;
          List nameList = this.names;
          ArrayList<FileItem> arrayList = new ArrayList<>();
          // Lists of different length still count as valid but add nothing; for example, ids [3,
          // 5] with one name leaves selectedFolders unchanged and does not set _isInvalid.
          if (idList != null && nameList != null && idList.size() == nameList.size()) {
            int size = nameList.size();
            for (int i = 0; i < size; i++) {
              int intValue = ((Number) idList.get(i)).intValue();
              String str = (String) nameList.get(i);
              String separator = File.separator;
              Intrinsics.checkNotNullExpressionValue(separator, "File.separator");
              // The display name comes from folderDisplayName, given the id and the last path
              // segment. For "/storage/Pictures" with separator "/", the segment is "Pictures"; a
              // path without a separator is passed whole.
              String displayName = browseViewModel.folderDisplayName(intValue, StringsKt.substringAfterLast(str, separator, str));
              arrayList.add(new FileItem(intValue, 0, displayName, str, true, 0));
            }
          }
          // Entries are appended, so items already in selectedFolders stay.
          selectedFolders.addAll(arrayList);
        } else {
          // An unknown id only raises the flag; selectedFolders is left as it was.
          this.viewModel._isInvalid.setValue(Boolean.TRUE);
        }
      }
      return unit;
    }


    public SelectFoldersTask(BrowseViewModel browseViewModel, List list, List list2, Continuation continuation) {
      super(2, continuation);
      this.viewModel = browseViewModel;
      this.ids = list;
      this.names = list2;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
      Intrinsics.checkNotNullParameter(continuation, "completion");
      return (Continuation<Unit>) (Continuation) new SelectFoldersTask(viewModel, ids, names, continuation);
    }
  }
