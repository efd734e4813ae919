/*
 * Saves the given file info through the repository, suspending until saveInfo returns.
 */
package app.gallery.detail

import app.gallery.model.FileInfo
import app.gallery.repository.FileInfoRepository

suspend fun toggleFavoriteContinuation(item: FileInfo, fileInfoRepository: FileInfoRepository) {
    fileInfoRepository.saveInfo(item)
}
