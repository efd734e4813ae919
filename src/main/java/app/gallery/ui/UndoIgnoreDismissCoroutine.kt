package app.gallery.ui

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Once the undo snackbar is dismissed, deletes the items of [holder] (or its single item id)
 * and unsets all their tags.
 */
suspend fun undoIgnoreDismissCoroutine(holder: UndoSnackbarCallback) {
  // items takes precedence. When it is null, itemId must be set, or !! throws.
  if (holder.items != null) {
    for (item in holder.items!!) {
      // A failure stops the loop, leaving later items untouched.
      holder.owner.galleryItemRepository.deleteItem(item.id)
      holder.owner.tagRepository.unsetAllTags(item.id)
    }
  } else {
    holder.owner.galleryItemRepository.deleteItem(holder.itemId!!)
    holder.owner.tagRepository.unsetAllTags(holder.itemId!!)
  }
}

/** Runs [undoIgnoreDismissCoroutine] in [scope] (for the Java callback). */
fun launchUndoIgnoreDismiss(scope: CoroutineScope, holder: UndoSnackbarCallback): Job =
  scope.launch { undoIgnoreDismissCoroutine(holder) }
