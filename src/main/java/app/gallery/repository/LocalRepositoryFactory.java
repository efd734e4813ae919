/*
 * Dependency-injection provider that wraps the TagDao from its provider in a new TagRepository on
 * every get call, with nothing cached here.
 */
package app.gallery.repository;

import app.data.tags.TagDao;

import javax.inject.Provider;

public final class LocalRepositoryFactory implements Provider {
    public final Provider<TagDao> repositoryProvider;

    public LocalRepositoryFactory(Provider<TagDao> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public Object get() {
        TagDao localRepository = this.repositoryProvider.get();
        return new TagRepository(localRepository);
    }
}
