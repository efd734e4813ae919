/*
 * Intro view model that opens a billing connection when created and exposes its ads-removed state
 * as dataReady. onCleared ends that connection only while initialized is false; once it is true,
 * the connection is left open.
 */
package app.intro

import android.app.Application
import androidx.lifecycle.LiveData
import app.gallery.repository.BillingManager
import app.gallery.repository.GallerySuggestionsRepository
import app.gallery.util.PrefsStore
import app.gallery.util.SettingsStore

class IntroViewModel(
        appFilterApp: Application,
        storage: PrefsStore,
        settings: SettingsStore,
        suggestionsRepository: GallerySuggestionsRepository
) : IntroBaseViewModel(appFilterApp, storage, settings, suggestionsRepository) {

    private val billingManager = BillingManager.getSyncedInstance(appFilterApp)

    val dataReady: LiveData<Boolean> = billingManager.adsRemoved

    // The name the intro reads billing under.
    val database: BillingManager get() = billingManager

    init {
        // Runs at construction, after billingManager is assigned, so dataReady and database refer
        // to the same instance being connected.
        billingManager.initialize()
    }

    override fun onCleared() {
        if (!initialized) billingManager.endConnection()
    }

}
