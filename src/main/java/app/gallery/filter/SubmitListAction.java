/*
 * Callback that puts its list into the selectedFiles LiveData of the owner's view model using
 * setValue, so it must run on the main thread.
 */
package app.gallery.filter;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

  public final class SubmitListAction extends Lambda<Unit> implements Function0<Unit> {
    public final List items;
    public final FolderCountMessage owner;

    public SubmitListAction(FolderCountMessage folderCountMessage, List list) {
      super(0);
      this.owner = folderCountMessage;
      this.items = list;
    }

    @Override // kotlin.jvm.functions.Function0
    public Unit invoke() {
      this.owner.viewModel.selectedFiles.setValue(this.items);
      return Unit.INSTANCE;
    }
  }
