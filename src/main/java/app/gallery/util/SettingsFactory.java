package app.gallery.util;

import android.app.Application;

import javax.inject.Provider;

/** Provides a [SettingsStore] built on the application's base context. */
public final class SettingsFactory implements Provider<SettingsStore> {

    /** The application provider. */
    public final Provider<Application> applicationProvider;

    public SettingsFactory(Provider<Application> applicationProvider) {
        this.applicationProvider = applicationProvider;
    }

    @Override
    public SettingsStore get() {
        Application application = applicationProvider.get();
        // Each call builds a new store; the store opens preferences through the application
        // context.
        return new SettingsStore(application.getBaseContext());
    }
}
