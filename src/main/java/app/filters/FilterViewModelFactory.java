/*
 * Supplies a MainViewModel built from an application, a filter repository and a prefs store, each
 * taken from its own provider.
 */
package app.filters;

import android.app.Application;

import app.gallery.repository.FileFilterRepository;
import app.gallery.util.PrefsStore;

import javax.inject.Provider;

public final class FilterViewModelFactory implements Provider<MainViewModel> {
    public final Provider<Application> application;
    public final Provider<FileFilterRepository> fileFilterRepository;
    public final Provider<PrefsStore> storage;

    public FilterViewModelFactory(Provider<Application> applicationProvider, Provider<FileFilterRepository> repositoryProvider, Provider<PrefsStore> storageProvider) {
        this.application = applicationProvider;
        this.fileFilterRepository = repositoryProvider;
        this.storage = storageProvider;
    }

    @Override
    public MainViewModel get() {
        // Each call builds a new view model and asks every provider again; this class caches
        // nothing.
        return new MainViewModel(application.get(), fileFilterRepository.get(), storage.get());
    }
}
