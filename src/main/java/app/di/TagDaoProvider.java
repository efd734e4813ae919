package app.di;

import com.gallenor.model.db.GalleryDatabase;

import app.data.tags.TagDao;

import java.util.Objects;

/**
 * Supplies the TagDao of galleries.db; each get asks the database provider again.
 */
public final class TagDaoProvider implements l0.a.a<TagDao> {
  public final AppModule module;

  public final l0.a.a<GalleryDatabase> galleryDatabaseProvider;

  public TagDaoProvider(AppModule module,
      l0.a.a<GalleryDatabase> galleryDatabaseProvider) {
    this.module = module;
    this.galleryDatabaseProvider = galleryDatabaseProvider;
  }

  @Override
  public TagDao get() {
    GalleryDatabase galleryDatabase = galleryDatabaseProvider.get();
    TagDao dao = galleryDatabase.tagDao();
    // A null DAO throws NullPointerException here instead of being injected.
    Objects.requireNonNull(dao, "Cannot return null from a non-@Nullable @Provides method");
    return dao;
  }
}
