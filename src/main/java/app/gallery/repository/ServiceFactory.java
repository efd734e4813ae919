/*
 * Supplies a new MediaStoreRepository on each get(), pulling the application, the SettingsStore
 * and the PrefsStore from their providers in that order. Nothing is cached, so every call gives a
 * separate instance.
 */
package app.gallery.repository;

import android.app.Application;
import app.gallery.util.PrefsStore;
import app.gallery.util.SettingsStore;
import javax.inject.Provider;

public final class ServiceFactory implements Provider {
    public final Provider<Application> applicationProvider;
    public final Provider<SettingsStore> storageProvider;
    public final Provider<PrefsStore> configProvider;

    public ServiceFactory(Provider<Application> applicationProvider, Provider<SettingsStore> storageProvider, Provider<PrefsStore> configProvider) {
        this.applicationProvider = applicationProvider;
        this.storageProvider = storageProvider;
        this.configProvider = configProvider;
    }

    @Override // javax.inject.Provider
    public Object get() {
        return new MediaStoreRepository(this.applicationProvider.get(), this.storageProvider.get(), this.configProvider.get());
    }
}
