package app.gallery.ui

/**
 * Once the undo snackbar is dismissed, deletes the items of [holder] (or its single item id)
 * and unsets all their tags.
 */
suspend fun undoIgnoreDismissCoroutine(holder: UndoIgnoreHolder) {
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
