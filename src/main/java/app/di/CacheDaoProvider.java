/*
 * Supplies GalleryItemDao from the FileDatabase rather than the gallery database: each get pulls
 * the database from its provider and returns its galleryItemDao.
 */
package app.di;

import com.gallenor.model.db.FileDatabase;

import app.data.tags.GalleryItemDao;

import java.util.Objects;

public final class CacheDaoProvider implements javax.inject.Provider<GalleryItemDao> {
  public final AppModule module;

  public final javax.inject.Provider<FileDatabase> fileDatabaseProvider;

  public CacheDaoProvider(AppModule module,
      javax.inject.Provider<FileDatabase> fileDatabaseProvider) {
    this.module = module;
    this.fileDatabaseProvider = fileDatabaseProvider;
  }

  @Override
  public GalleryItemDao get() {
    FileDatabase cacheDatabase = fileDatabaseProvider.get();
    GalleryItemDao dao = cacheDatabase.galleryItemDao();
    // Null from the database fails fast with NullPointerException.
    Objects.requireNonNull(dao, "Cannot return null from a non-@Nullable @Provides method");
    return dao;
  }
}
