/*
 * Dependency-injection provider that builds a new SafRepository from the Application supplied by
 * its provider each time get is called.
 */
package app.gallery.repository;

import android.app.Application;

import javax.inject.Provider;

public final class SafRepositoryFactory implements Provider {
    public final Provider<Application> applicationProvider;

    public SafRepositoryFactory(Provider<Application> applicationProvider) {
        this.applicationProvider = applicationProvider;
    }

    @Override
    public Object get() {
        Application application = this.applicationProvider.get();
        return new SafRepository(application);
    }
}
