package app.filetypes

import app.media.filetype.FileType

/**
 * Adds the given [fileType] to the selected file type cache.
 *
 * Only selected file types that are not already cached and not part of the
 * known file type list are added.
 */
suspend fun addToCustomFileTypeCacheCoroutine(
    viewModel: ExtensionsViewModel,
    fileType: FileType
) {
    if (!fileType.isSelected) return
    if (viewModel.selectedFileTypes.containsKey(fileType.extension)) return
    // Types already cached are skipped before loading the repository list.
    val allFileTypes = viewModel.loadFileTypes()

    // Known extensions are never cached here, so only unknown ones become custom entries.
    if (!allFileTypes.containsKey(fileType.extension)) {
        viewModel.selectedFileTypes[fileType.extension] = fileType
    }
}
