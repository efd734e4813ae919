/*
 * Opens the Room database stored as files.db on the application context. Each get builds a new
 * database, so DaggerAppComponent wraps this provider in DoubleCheck to open it once per
 * component.
 */
package app.di;

import android.app.Application;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.gallenor.model.db.FileDatabase;

public final class FileDatabaseProvider implements javax.inject.Provider<FileDatabase> {
  public final AppModule module;

  public final javax.inject.Provider<Application> applicationProvider;

  public FileDatabaseProvider(AppModule module,
      javax.inject.Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public FileDatabase get() {
    Application application = applicationProvider.get();
    RoomDatabase.Builder<FileDatabase> builder =
        Room.databaseBuilder(application.getApplicationContext(), FileDatabase.class, "files.db");
    // fall back to destructive migration
    builder.fallbackToDestructiveMigration();
    // build returns the database typed as FileDatabase; the RoomDatabase local makes the cast back
    // necessary.
    RoomDatabase database = builder.build();
    return (FileDatabase) database;
  }
}
