/*
 * Inserts a suggested filter, stores its new id in preferences under the suggestion's index, and
 * publishes the created gallery.
 */
package app.gallery.filter

import app.gallery.model.FileFilter

internal suspend fun SuggestedGalleryViewModel.createSuggestion(
    suggestion: FileFilter,
    position: Int
) {
    val filterId = fileFilterRepository.insert(suggestion)
    val index = suggestion.suggestionIndex
    suggestionsRepository.storage.getPrefs().edit().putLong("suggested_gallery_$index", filterId).apply()
    suggestion.filterId = filterId
    // Throws if the suggestion has no name.
    mutableSuggestion.value = CreatedGallery(filterId, suggestion.name!!, suggestion.fileType, position)
}
