package app.di;

import com.gallenor.model.db.GalleryDatabase;

import app.data.tags.FilterDao;

import java.util.Objects;

/**
 * Supplies the FilterDao of galleries.db; each get asks the database provider again.
 */
public final class AlbumDaoProvider implements l0.a.a<FilterDao> {
  public final AppModule module;

  public final l0.a.a<GalleryDatabase> galleryDatabaseProvider;

  public AlbumDaoProvider(AppModule module,
      l0.a.a<GalleryDatabase> galleryDatabaseProvider) {
    this.module = module;
    this.galleryDatabaseProvider = galleryDatabaseProvider;
  }

  @Override
  public FilterDao get() {
    GalleryDatabase galleryDatabase = galleryDatabaseProvider.get();
    FilterDao dao = galleryDatabase.filterDao();
    // A null DAO throws NullPointerException here instead of being injected.
    Objects.requireNonNull(dao, "Cannot return null from a non-@Nullable @Provides method");
    return dao;
  }
}
