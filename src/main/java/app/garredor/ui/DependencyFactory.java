/*
 * Creates a MissingExtensionsViewModel on demand from an application, a repository module and a
 * prefs store, each taken from its own provider.
 */
package app.garredor.ui;

import android.app.Application;

import app.gallery.repository.RepositoryModule;
import app.gallery.util.PrefsStore;

import javax.inject.Provider;

public final class DependencyFactory implements Provider {
    public final Provider<Application> appProvider;
    public final Provider<RepositoryModule> prefsProvider;
    public final Provider<PrefsStore> storageProvider;

    public DependencyFactory(Provider<Application> appProvider, Provider<RepositoryModule> prefsProvider, Provider<PrefsStore> storageProvider) {
        this.appProvider = appProvider;
        this.prefsProvider = prefsProvider;
        this.storageProvider = storageProvider;
    }

    @Override
    public Object get() {
        // Each call asks all three providers again and builds a new view model. Nothing is shared
        // between calls unless the providers themselves return shared instances.
        return new MissingExtensionsViewModel(
                this.appProvider.get(),
                this.prefsProvider.get(),
                this.storageProvider.get()
        );
    }
}
