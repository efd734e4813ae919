/*
 * Supplies FilterDao: each get fetches the GalleryDatabase from its provider and returns that
 * database's filterDao.
 */
package app.di;

import com.gallenor.model.db.GalleryDatabase;

import app.data.tags.FilterDao;

import java.util.Objects;

public final class AlbumDaoProvider implements javax.inject.Provider<FilterDao> {
  public final AppModule module;

  public final javax.inject.Provider<GalleryDatabase> galleryDatabaseProvider;

  public AlbumDaoProvider(AppModule module,
      javax.inject.Provider<GalleryDatabase> galleryDatabaseProvider) {
    this.module = module;
    this.galleryDatabaseProvider = galleryDatabaseProvider;
  }

  @Override
  public FilterDao get() {
    GalleryDatabase galleryDatabase = galleryDatabaseProvider.get();
    FilterDao dao = galleryDatabase.filterDao();
    // A null DAO fails here with NullPointerException rather than being injected into a repository
    // later.
    Objects.requireNonNull(dao, "Cannot return null from a non-@Nullable @Provides method");
    return dao;
  }
}
