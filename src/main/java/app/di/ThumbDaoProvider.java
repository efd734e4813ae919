/*
 * Supplies QueryHistoryDao: each get fetches the GalleryDatabase from its provider and returns its
 * queryHistoryDao, which feeds the query history repositories.
 */
package app.di;

import com.gallenor.model.db.GalleryDatabase;

import app.data.tags.QueryHistoryDao;

import java.util.Objects;

public final class ThumbDaoProvider implements javax.inject.Provider<QueryHistoryDao> {
  public final AppModule module;

  public final javax.inject.Provider<GalleryDatabase> galleryDatabaseProvider;

  public ThumbDaoProvider(AppModule module,
      javax.inject.Provider<GalleryDatabase> galleryDatabaseProvider) {
    this.module = module;
    this.galleryDatabaseProvider = galleryDatabaseProvider;
  }

  @Override
  public QueryHistoryDao get() {
    GalleryDatabase galleryDatabase = galleryDatabaseProvider.get();
    QueryHistoryDao dao = galleryDatabase.queryHistoryDao();
    // A null DAO throws NullPointerException before reaching any repository.
    Objects.requireNonNull(dao, "Cannot return null from a non-@Nullable @Provides method");
    return dao;
  }
}
