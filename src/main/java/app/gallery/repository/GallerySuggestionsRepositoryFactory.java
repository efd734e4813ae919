/*
 * Creates a GallerySuggestionsRepository on every get() from the application, a
 * MediaStoreRepository and a PrefsStore, fetching each from its provider at that moment and in
 * that order.
 */
package app.gallery.repository;

import android.app.Application;
import app.gallery.util.PrefsStore;
import javax.inject.Provider;

public final class GallerySuggestionsRepositoryFactory implements Provider {
    public final Provider<Application> applicationProvider;
    public final Provider<MediaStoreRepository> serviceProvider;
    public final Provider<PrefsStore> configProvider;

    public GallerySuggestionsRepositoryFactory(Provider<Application> applicationProvider, Provider<MediaStoreRepository> serviceProvider, Provider<PrefsStore> configProvider) {
        this.applicationProvider = applicationProvider;
        this.serviceProvider = serviceProvider;
        this.configProvider = configProvider;
    }

    @Override // javax.inject.Provider
    public Object get() {
        // Nothing is cached here, so whether the MediaStoreRepository is shared depends only on
        // what serviceProvider returns.
        return new GallerySuggestionsRepository(this.applicationProvider.get(), this.serviceProvider.get(), this.configProvider.get());
    }
}
