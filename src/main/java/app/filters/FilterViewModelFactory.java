package app.filters;

import android.app.Application;

import app.gallery.repository.FileFilterRepository;
import app.gallery.util.PrefsStore;

/**
 * Builds a MainViewModel. Each get() asks all three providers again and creates a new instance,
 * with nothing kept here.
 */
public final class FilterViewModelFactory implements l0.a.a {
    public final l0.a.a<Application> application;
    public final l0.a.a<FileFilterRepository> fileFilterRepository;
    public final l0.a.a<PrefsStore> storage;

    public FilterViewModelFactory(l0.a.a<Application> applicationProvider, l0.a.a<FileFilterRepository> repositoryProvider, l0.a.a<PrefsStore> storageProvider) {
        this.application = applicationProvider;
        this.fileFilterRepository = repositoryProvider;
        this.storage = storageProvider;
    }

    @Override
    public Object get() {
        return new MainViewModel(application.get(), fileFilterRepository.get(), storage.get());
    }
}
