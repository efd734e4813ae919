/*
 * Supplies TagDao from the GalleryDatabase returned by its provider on each get; the component
 * caches the result with DoubleCheck.
 */
package app.di;

import com.gallenor.model.db.GalleryDatabase;

import app.data.tags.TagDao;

import java.util.Objects;

public final class TagDaoProvider implements javax.inject.Provider<TagDao> {
  public final AppModule module;

  public final javax.inject.Provider<GalleryDatabase> galleryDatabaseProvider;

  public TagDaoProvider(AppModule module,
      javax.inject.Provider<GalleryDatabase> galleryDatabaseProvider) {
    this.module = module;
    this.galleryDatabaseProvider = galleryDatabaseProvider;
  }

  @Override
  public TagDao get() {
    GalleryDatabase galleryDatabase = galleryDatabaseProvider.get();
    TagDao dao = galleryDatabase.tagDao();
    // A null DAO throws NullPointerException here.
    Objects.requireNonNull(dao, "Cannot return null from a non-@Nullable @Provides method");
    return dao;
  }
}
