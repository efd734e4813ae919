/*
 * Dependency-injection provider that builds a FileFilterRepository from filter, gallery item and
 * tag DAOs. Each get call asks the three DAO providers for an instance, in that order, and
 * constructs a new repository from them; no instance is cached here.
 */
package app.gallery.repository;

import app.data.tags.FilterDao;
import app.data.tags.GalleryItemDao;
import app.data.tags.TagDao;

import javax.inject.Provider;

public final class CompositeRepositoryFactory implements Provider {
    public final Provider<FilterDao> firstProvider;
    public final Provider<GalleryItemDao> secondProvider;
    public final Provider<TagDao> thirdProvider;

    public CompositeRepositoryFactory(Provider<FilterDao> firstProvider, Provider<GalleryItemDao> secondProvider, Provider<TagDao> thirdProvider) {
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
    }

    @Override
    public Object get() {
        FilterDao first = this.firstProvider.get();
        GalleryItemDao second = this.secondProvider.get();
        TagDao third = this.thirdProvider.get();
        return new FileFilterRepository(first, second, third);
    }
}
