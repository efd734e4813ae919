/*
 * Dependency-injection provider that creates a new FileInfoRepository around the FileInfoDao
 * obtained from its provider each time get is called.
 */
package app.gallery.repository;

import app.data.tags.FileInfoDao;

import javax.inject.Provider;

public final class ProviderFactory implements Provider {
    public final Provider<FileInfoDao> sourceProvider;

    public ProviderFactory(Provider<FileInfoDao> sourceProvider) {
        this.sourceProvider = sourceProvider;
    }

    @Override
    public Object get() {
        FileInfoDao source = this.sourceProvider.get();
        return new FileInfoRepository(source);
    }
}
