package app.garredor.ui;

import android.app.Application;

import app.gallery.repository.RepositoryModule;
import app.gallery.util.PrefsStore;

/**
 * Each get() builds a new MissingExtensionsViewModel from fresh provider calls; arguments go in
 * order application, repository module, prefs store.
 */
public final class DependencyFactory implements l0.a.a {
    public final l0.a.a<Application> appProvider;
    public final l0.a.a<RepositoryModule> prefsProvider;
    public final l0.a.a<PrefsStore> storageProvider;

    public DependencyFactory(l0.a.a<Application> appProvider, l0.a.a<RepositoryModule> prefsProvider, l0.a.a<PrefsStore> storageProvider) {
        this.appProvider = appProvider;
        this.prefsProvider = prefsProvider;
        this.storageProvider = storageProvider;
    }

    @Override
    public Object get() {
        return new MissingExtensionsViewModel(
                this.appProvider.get(),
                this.prefsProvider.get(),
                this.storageProvider.get()
        );
    }
}
