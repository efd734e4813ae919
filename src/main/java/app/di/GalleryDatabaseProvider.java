package app.di;

import android.app.Application;

import com.gallenor.model.db.GalleryDatabase;

/**
 * Every get builds a new database object for galleries.db; sharing depends on the wrapping in
 * initialize.
 */
public final class GalleryDatabaseProvider implements l0.a.a<GalleryDatabase> {
  public final AppModule module;

  public final l0.a.a<Application> applicationProvider;

  public GalleryDatabaseProvider(AppModule module,
      l0.a.a<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public GalleryDatabase get() {
    Application application = applicationProvider.get();
    // Built with the builder left as returned, unlike files.db, which sets two flags before
    // building.
    i0.b0.i database =
        h0.a.b.b.a.z(application.getApplicationContext(), GalleryDatabase.class, "galleries.db")
            .b();
    return (GalleryDatabase) database;
  }
}
