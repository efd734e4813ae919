/*
 * Creates a new RepositoryModule on every get(). InstanceHolder keeps one shared provider, which
 * is enough because the provider holds no state.
 */
package app.gallery.repository;

import javax.inject.Provider;

public final class RepositoryModuleProvider implements Provider {
    @Override // javax.inject.Provider
    public Object get() {
        return new RepositoryModule();
    }

    public static final class InstanceHolder {
        public static final RepositoryModuleProvider INSTANCE = new RepositoryModuleProvider();
    }
}
