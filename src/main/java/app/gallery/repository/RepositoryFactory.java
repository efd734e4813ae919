/*
 * Returns a new GalleryItemRepository on each get(), wrapping whatever GalleryItemDao the single
 * provider yields at that call.
 */
package app.gallery.repository;

import app.data.tags.GalleryItemDao;
import javax.inject.Provider;

public final class RepositoryFactory implements Provider {
    public final Provider<GalleryItemDao> provider;

    public RepositoryFactory(Provider<GalleryItemDao> provider) {
        this.provider = provider;
    }

    @Override // javax.inject.Provider
    public Object get() {
        return new GalleryItemRepository(this.provider.get());
    }
}
