package app.di;

import android.app.Application;

import com.gallenor.model.db.FileDatabase;

/**
 * Every get builds a new database object for files.db; the single instance per component comes
 * from the wrapping done in DaggerAppComponent.initialize.
 */
public final class FileDatabaseProvider implements l0.a.a<FileDatabase> {
  public final AppModule module;

  public final l0.a.a<Application> applicationProvider;

  public FileDatabaseProvider(AppModule module,
      l0.a.a<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public FileDatabase get() {
    Application application = applicationProvider.get();
    i0.b0.i.a builder =
        h0.a.b.b.a.z(application.getApplicationContext(), FileDatabase.class, "files.db");
    // fall back to destructive migration
    builder.i_2 = false;
    builder.j_3 = true;
    i0.b0.i database = builder.b();
    return (FileDatabase) database;
  }
}
