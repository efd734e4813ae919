/*
 * Click listener that launches UndoCreateFolderCoroutine for the owner fragment's view model, in
 * that view model's coroutine scope.
 */
package app.ui.browseraw;

import android.view.View;

import androidx.lifecycle.ViewModelKt;

import kotlinx.coroutines.BuildersKt;

public final class ReloadClickListener implements View.OnClickListener {
   public final BrowseRawFragment owner;

   public ReloadClickListener(BrowseRawFragment owner) {
      this.owner = owner;
   }

   public final void onClick(View view) {
      BrowseRawViewModel viewModel = this.owner.viewModel;
      // viewModelScope ties the coroutine's lifetime to the view model, so it is cancelled when
      // the view model is cleared, not when the view goes away.
      BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> UndoCreateFolderCoroutineKt.UndoCreateFolderCoroutine(viewModel, continuation));
   }
}
