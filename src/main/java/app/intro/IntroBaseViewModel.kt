/*
 * Shared intro view-model state that exposes the preference and settings stores and starts loading
 * suggested galleries on the view model's coroutine scope.
 */
package app.intro

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import app.gallery.repository.GallerySuggestionsRepository
import app.gallery.util.PrefsStore
import app.gallery.util.SettingsStore
import kotlinx.coroutines.launch

public abstract class IntroBaseViewModel(
    appFilterApp: Application,
    @JvmField val storage: PrefsStore,
    @JvmField val settings: SettingsStore,
    protected val suggestionsRepository: GallerySuggestionsRepository
) : AndroidViewModel(appFilterApp) {
    /**
     * IntroViewModel reads this flag in onCleared and ends its billing connection only while it is
     * false.
     */
    @JvmField var initialized: Boolean = false

    fun initSuggestedGalleries() {
        // Runs on viewModelScope, so the work is cancelled if the view model is cleared first.
        viewModelScope.launch {
            suggestionsRepository.withSuggestedGalleries(null)
        }
    }
}
