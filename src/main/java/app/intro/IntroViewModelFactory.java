/*
 * Builds a new IntroViewModel each time get() is called. Each dependency is pulled from its own
 * provider at that moment.
 */
package app.intro;

import android.app.Application;

import javax.inject.Provider;

import app.gallery.repository.GallerySuggestionsRepository;
import app.gallery.util.PrefsStore;
import app.gallery.util.SettingsStore;

public final class IntroViewModelFactory implements Provider {
    public final Provider<Application> applicationProvider;
    public final Provider<SettingsStore> prefsProvider;
    /**
     * The field names do not match their types: prefsProvider holds the SettingsStore and
     * settingsProvider holds the suggestions repository.
     */
    public final Provider<GallerySuggestionsRepository> settingsProvider;
    public final Provider<PrefsStore> storageProvider;

    public IntroViewModelFactory(Provider<Application> applicationProvider, Provider<PrefsStore> storageProvider, Provider<SettingsStore> prefsProvider, Provider<GallerySuggestionsRepository> settingsProvider) {
        this.applicationProvider = applicationProvider;
        this.storageProvider = storageProvider;
        this.prefsProvider = prefsProvider;
        this.settingsProvider = settingsProvider;
    }

    @Override // javax.inject.Provider
    public Object get() {
        // The order is application, PrefsStore, SettingsStore, then repository, which differs from
        // the constructor's parameter order; keep it matched to IntroViewModel's constructor.
        return new IntroViewModel(this.applicationProvider.get(), this.storageProvider.get(), this.prefsProvider.get(), this.settingsProvider.get());
    }
}
