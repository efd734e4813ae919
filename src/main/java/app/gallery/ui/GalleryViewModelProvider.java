/*
 * Builds GalleryViewModel instances for a dependency-injection graph. It holds one
 * javax.inject.Provider per constructor argument. Each get() asks every provider for its value and
 * passes the nine results to the GalleryViewModel constructor in order. Nothing is cached here, so
 * each get() returns a new view model, and whether the arguments are shared or fresh depends on
 * the providers passed in. The class implements the raw Provider type, so get() is typed as Object
 * and callers must cast the result.
 */
package app.gallery.ui;

import android.app.Application;

import app.gallery.util.SettingsStore;
import app.gallery.repository.FileFilterRepository;
import app.gallery.repository.FileInfoRepository;
import app.gallery.repository.GalleryItemRepository;
import app.gallery.repository.MediaStoreRepository;
import app.gallery.repository.QueryHistoryRepository;
import app.gallery.repository.SafRepository;
import app.gallery.repository.TagRepository;

import javax.inject.Provider;

public final class GalleryViewModelProvider implements Provider {

    public final Provider<Application> applicationProvider;

    public final Provider<SettingsStore> settingsProvider;

    public final Provider<GalleryItemRepository> galleryItemRepositoryProvider;

    public final Provider<FileFilterRepository> fileFilterRepositoryProvider;

    public final Provider<FileInfoRepository> fileInfoRepositoryProvider;

    public final Provider<MediaStoreRepository> mediaStoreRepositoryProvider;

    public final Provider<TagRepository> tagRepositoryProvider;

    public final Provider<QueryHistoryRepository> queryHistoryRepositoryProvider;

    public final Provider<SafRepository> safRepositoryProvider;

    /**
     * The providers are only stored here and not called, so no dependency is resolved until get()
     * runs; a null provider fails only at that point, with a NullPointerException.
     */
    public GalleryViewModelProvider(Provider<Application> applicationProvider, Provider<SettingsStore> settingsProvider,
            Provider<GalleryItemRepository> galleryItemRepositoryProvider, Provider<FileFilterRepository> fileFilterRepositoryProvider,
            Provider<FileInfoRepository> fileInfoRepositoryProvider, Provider<MediaStoreRepository> mediaStoreRepositoryProvider,
            Provider<TagRepository> tagRepositoryProvider, Provider<QueryHistoryRepository> queryHistoryRepositoryProvider,
            Provider<SafRepository> safRepositoryProvider) {
        this.applicationProvider = applicationProvider;
        this.settingsProvider = settingsProvider;
        this.galleryItemRepositoryProvider = galleryItemRepositoryProvider;
        this.fileFilterRepositoryProvider = fileFilterRepositoryProvider;
        this.fileInfoRepositoryProvider = fileInfoRepositoryProvider;
        this.mediaStoreRepositoryProvider = mediaStoreRepositoryProvider;
        this.tagRepositoryProvider = tagRepositoryProvider;
        this.queryHistoryRepositoryProvider = queryHistoryRepositoryProvider;
        this.safRepositoryProvider = safRepositoryProvider;
    }

    @Override
    public Object get() {
        // Dependencies are fetched in constructor order. A provider that throws stops the build
        // before the view model exists, and the providers after it are not asked.
        Application application = this.applicationProvider.get();
        SettingsStore settingsStore = this.settingsProvider.get();
        GalleryItemRepository galleryItemRepository = this.galleryItemRepositoryProvider.get();
        FileFilterRepository fileFilterRepository = this.fileFilterRepositoryProvider.get();
        FileInfoRepository fileInfoRepository = this.fileInfoRepositoryProvider.get();
        MediaStoreRepository mediaStoreRepository = this.mediaStoreRepositoryProvider.get();
        TagRepository tagRepository = this.tagRepositoryProvider.get();
        QueryHistoryRepository queryHistoryRepository = this.queryHistoryRepositoryProvider.get();
        SafRepository safRepository = this.safRepositoryProvider.get();
        return new GalleryViewModel(application, settingsStore, galleryItemRepository, fileFilterRepository, fileInfoRepository,
                mediaStoreRepository, tagRepository, queryHistoryRepository, safRepository);
    }
}
