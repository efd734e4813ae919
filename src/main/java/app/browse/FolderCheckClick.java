/*
 * Toggles whether one folder row is selected in the browse view model and updates the row to
 * match. onClick reads the current state from the view model and edits its selectedFolders list,
 * expanding the id -1 entry into one item per child path of the folderNodes entry at key -1. It
 * then recounts the selection, plays the check animation and restyles the label. The holder's
 * adapter supplies the view model, so the listener must be built with a bound FileHolder and the
 * folder that row shows.
 */
package app.browse;

import app.util.AppUtilsKt;

import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import app.browse.FileListAdapter.FileHolder;
import app.media.filetype.ChildEntry;
import app.media.filetype.FileItem;
import app.media.filetype.Folder;

import com.airbnb.lottie.LottieAnimationView;
import com.gallenor.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

  public final class FolderCheckClick implements View.OnClickListener {
    public final FileItem folder;
    public final FileHolder holder;

    @Override
    public final void onClick(View view) {
      // The new state is the inverse of what the view model reports for this folder id, so a
      // selected folder gets deselected and an unselected one gets selected.
      boolean select = !this.holder.adapter.viewModel.isFolderSelected(this.folder.id);
      BrowseViewModel viewModel = this.holder.adapter.viewModel;
      FileItem fileItem = this.folder;
      Objects.requireNonNull(viewModel);
      Intrinsics.checkNotNullParameter(fileItem, "folder");
      // Cleared on every click, before selectedFolders is edited, so no cached child result made
      // before this change remains.
      viewModel.childSelectedCache.clear();
      if (select) {
        // Id -1 is never added as it is. It is replaced by one item per distinct child name of the
        // folderNodes entry at key -1, each with id -1, the media_all label and the child name as
        // path. A null folderNodes, node or children list adds nothing.
        if (fileItem.id == -1) {
          List<FileItem> list = viewModel.selectedFolders;
          ArrayList<FileItem> arrayList = new ArrayList<>();
          SparseArray<Folder> sparseArray = viewModel.folderNodes;
          if (sparseArray != null) {
            Folder folder = sparseArray.get(-1);
            if (folder != null) {
              Iterable<ChildEntry> iterable = folder.children;
              if (iterable != null) {
                for (ChildEntry childEntry : iterable) {
                  String str = childEntry.name;
                  // Each path is added only once
                  boolean notAdded = true;
                  // Only duplicates within this click are skipped, and paths already in
                  // selectedFolders are not checked; for example, children named a, b, a yield two
                  // items.
                  for (FileItem added : arrayList) {
                    if (Intrinsics.areEqual(added.path, str)) {
                      notAdded = false;
                      break;
                    }
                  }
                  if (notAdded) {
                    arrayList.add(new FileItem(-1, 0, viewModel.appContext.getString(R.string.media_all), str, true, 0));
                  }
                }
              }
            }
          }
          list.addAll(arrayList);
        } else {
          viewModel.selectedFolders.add(fileItem);
        }
      } else {
        // Every entry whose id equals this folder's id is removed, so deselecting id -1 drops all
        // items added by the expansion at once. Matches are collected first and removed
        // afterwards, so the list is not changed while it is being iterated.
        List<FileItem> list2 = viewModel.selectedFolders;
        ArrayList<FileItem> arrayList2 = new ArrayList<>();
        Iterator<FileItem> it = list2.iterator();
        while (it.hasNext()) {
          FileItem next = it.next();
          if (next.id == fileItem.id) {
            arrayList2.add(next);
          }
        }
        list2.removeAll(arrayList2);
      }
      // Runs after either branch, so the count reflects the edited list.
      viewModel.updateSelectedCount();
      LottieAnimationView lottieAnimationView = this.holder.checkAnim;
      Intrinsics.checkNotNullExpressionValue(lottieAnimationView, "check");
      // Animates half a cycle toward the new state over 500 ms, with the shared no-op end
      // callback.
      AppUtilsKt.animateHalfCycle(lottieAnimationView, select, 500L, CheckAnimationEnd.INSTANCE);
      FileItem fileItem2 = this.folder;
      // Type -3 rows are always shown at normal weight and 15sp, whatever their selection state.
      if (fileItem2.type == -3) {
        TextView textView = this.holder.text;
        Intrinsics.checkNotNullExpressionValue(textView, "text");
        AppUtilsKt.setBoldIf(textView, false);
        TextView textView2 = this.holder.text;
        Intrinsics.checkNotNullExpressionValue(textView2, "text");
        textView2.setTextSize(15.0f);
      } else if (select) {
        TextView textView3 = this.holder.text;
        Intrinsics.checkNotNullExpressionValue(textView3, "text");
        AppUtilsKt.setBoldIf(textView3, true);
        TextView textView4 = this.holder.text;
        Intrinsics.checkNotNullExpressionValue(textView4, "text");
        textView4.setTextSize(15.0f);
      } else {

        // For a deselected folder the label depends on its children: bold at 15sp if the view
        // model reports a selected child folder, otherwise normal weight at 14sp. This is the same
        // rule TextVisibilityUpdater applies.
        final class LocalTextVisibilityUpdater extends Lambda<Unit> implements Function1<Boolean, Unit> {
          public LocalTextVisibilityUpdater() {
            super(1);
          }

          @Override // kotlin.jvm.functions.Function1
          public Unit invoke(Boolean bool) {
            boolean booleanValue = bool.booleanValue();
            TextView textView = FolderCheckClick.this.holder.text;
            Intrinsics.checkNotNullExpressionValue(textView, "text");
            AppUtilsKt.setBoldIf(textView, booleanValue);
            TextView textView2 = FolderCheckClick.this.holder.text;
            Intrinsics.checkNotNullExpressionValue(textView2, "text");
            textView2.setTextSize(booleanValue ? 15.0f : 14.0f);
            return Unit.INSTANCE;
          }
        }

        this.holder.adapter.viewModel.doIfChildFolderSelected(fileItem2.id, new LocalTextVisibilityUpdater());
      }
    }
  

    public FolderCheckClick(FileHolder fileHolder, FileItem fileItem) {
      this.holder = fileHolder;
      this.folder = fileItem;
    }
  }
