/*
 * Holds the gallery suggestions for one screen and reports their number as LiveData. On creation
 * it starts a coroutine in viewModelScope that takes galleries from the suggestions repository and
 * adds them to the list. Created galleries are published through mutableSuggestion, which
 * createSuggestion sets.
 */
package app.gallery.filter

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.gallery.model.FileFilter
import app.gallery.repository.FileFilterRepository
import app.gallery.repository.GallerySuggestionsRepository
import app.gallery.util.AnalyticsTracker
import app.media.filetype.FileType2
import kotlinx.coroutines.launch

class SuggestedGalleryViewModel(
    appFilterApp: Application,
    val suggestionsRepository: GallerySuggestionsRepository,
    val fileFilterRepository: FileFilterRepository,
    val analytics: AnalyticsTracker
) : AndroidViewModel(appFilterApp) {

    @JvmField
    val selectedIds = mutableSetOf<Int>()

    /**
     * This is -1 until the first repository callback. After that it is the list size, which is at
     * least 1 because of the fixed last entry.
     */
    private val mutableCount = MutableLiveData<Int>(-1)
    val count: LiveData<Int> = mutableCount

    internal val mutableSuggestion: MutableLiveData<CreatedGallery?> = MutableLiveData(null)
    val suggestion: LiveData<CreatedGallery?> = mutableSuggestion

    // The "everything" entry stays last; loaded suggestions are inserted before it
    val suggestions = mutableListOf(
        FileFilter(
            "",
            FileType2.EVERYTHING
        ).apply { suggestionIndex = 0 }
    )

    init {
        viewModelScope.launch {
            suggestionsRepository.withSuggestedGalleries {
                it?.let {
                    // Inserting at size - 1 keeps the last entry in place, so [everything] becomes
                    // [it, everything]; the count is updated even when the callback passes null.
                    suggestions.add(suggestions.size - 1, it)
                }
                mutableCount.value = suggestions.size
            }
        }
    }
}
