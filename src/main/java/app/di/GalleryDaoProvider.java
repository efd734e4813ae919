package app.di;

import com.gallenor.model.db.GalleryDatabase;

import app.data.tags.FileInfoDao;

import java.util.Objects;

/**
 * Supplies the FileInfoDao of galleries.db. Each get asks the database provider again, so the
 * database is shared only if that provider is.
 */
public final class GalleryDaoProvider implements l0.a.a<FileInfoDao> {
  public final AppModule module;

  public final l0.a.a<GalleryDatabase> galleryDatabaseProvider;

  public GalleryDaoProvider(AppModule module,
      l0.a.a<GalleryDatabase> galleryDatabaseProvider) {
    this.module = module;
    this.galleryDatabaseProvider = galleryDatabaseProvider;
  }

  @Override
  public FileInfoDao get() {
    GalleryDatabase galleryDatabase = galleryDatabaseProvider.get();
    FileInfoDao dao = galleryDatabase.fileInfoDao();
    // A null DAO throws NullPointerException here instead of being injected.
    Objects.requireNonNull(dao, "Cannot return null from a non-@Nullable @Provides method");
    return dao;
  }
}
