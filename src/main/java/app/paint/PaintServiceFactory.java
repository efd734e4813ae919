/*
 * Builds a new EditImageViewModel each time get() is called, fetching each of its four
 * dependencies from its own provider at that moment.
 */
package app.paint;

import android.app.Application;

import javax.inject.Provider;

import app.gallery.repository.SafRepository;
import app.gallery.util.PrefsStore;
import app.gallery.util.SettingsStore;

public final class PaintServiceFactory implements Provider {
    public final Provider<Application> applicationProvider;
    public final Provider<SettingsStore> prefsProvider;
    public final Provider<SafRepository> optionsProvider;
    public final Provider<PrefsStore> storageProvider;

    public PaintServiceFactory(Provider<Application> applicationProvider, Provider<SafRepository> optionsProvider, Provider<SettingsStore> prefsProvider, Provider<PrefsStore> storageProvider) {
        this.applicationProvider = applicationProvider;
        this.optionsProvider = optionsProvider;
        this.prefsProvider = prefsProvider;
        this.storageProvider = storageProvider;
    }

    @Override // javax.inject.Provider
    public Object get() {
        // The arguments go in the order application, SAF repository, SettingsStore, then
        // PrefsStore; this must match the view model's constructor.
        return new EditImageViewModel(this.applicationProvider.get(), this.optionsProvider.get(), this.prefsProvider.get(), this.storageProvider.get());
    }
}
