/*
 * Supplies FileInfoDao by fetching the shared GalleryDatabase from its provider on each get and
 * returning its fileInfoDao, which backs every FileInfoRepository.
 */
package app.di;

import com.gallenor.model.db.GalleryDatabase;

import app.data.tags.FileInfoDao;

import java.util.Objects;

public final class GalleryDaoProvider implements javax.inject.Provider<FileInfoDao> {
  public final AppModule module;

  public final javax.inject.Provider<GalleryDatabase> galleryDatabaseProvider;

  public GalleryDaoProvider(AppModule module,
      javax.inject.Provider<GalleryDatabase> galleryDatabaseProvider) {
    this.module = module;
    this.galleryDatabaseProvider = galleryDatabaseProvider;
  }

  @Override
  public FileInfoDao get() {
    GalleryDatabase galleryDatabase = galleryDatabaseProvider.get();
    FileInfoDao dao = galleryDatabase.fileInfoDao();
    // Throws NullPointerException if the database returns no DAO, instead of injecting null.
    Objects.requireNonNull(dao, "Cannot return null from a non-@Nullable @Provides method");
    return dao;
  }
}
