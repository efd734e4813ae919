package app.gallery.ui

import app.gallery.model.Tag
import app.util.limitToMaxQuery

/**
 * Moves the selected files that don't already have [tag] into
 * [pendingSelectedIds], then sets [tag] on all selected files.
 *
 * @param tag The tag to be used.
 */
suspend fun GalleryViewModel.addTagToSelectedFilesCoroutine(tag: Tag) {
  val tagRepository = tagRepository
  // The ids are capped by limitToMaxQuery before the DAO query.
  val tagIds = tagRepository.extractTagIds(listOf(tag)).limitToMaxQuery()

  val fileIdsWithTags = tagRepository.dao.getFileIdsForTags(tagIds)
  val selectedIdsWithTags = fileIdsWithTags.filter { selectedIds.contains(it) }

  // This is computed before setTag, so it holds the selected files that lacked the tag.
  pendingSelectedIds = selectedIds.filter { !selectedIdsWithTags.contains(it) }

  // fileFilter must hold a value, or !! throws.
  tagRepository.setTag(
      fileFilter.value!!.filterId, selectedIds, tag.name)
}
