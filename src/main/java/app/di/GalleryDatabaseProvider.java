/*
 * Opens the Room database stored as galleries.db on the application context. Unlike files.db it
 * sets no destructive migration fallback, and each get builds a new instance, so the component
 * caches it with DoubleCheck.
 */
package app.di;

import android.app.Application;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.gallenor.model.db.GalleryDatabase;

public final class GalleryDatabaseProvider implements javax.inject.Provider<GalleryDatabase> {
  public final AppModule module;

  public final javax.inject.Provider<Application> applicationProvider;

  public GalleryDatabaseProvider(AppModule module,
      javax.inject.Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public GalleryDatabase get() {
    Application application = applicationProvider.get();
    RoomDatabase database =
        Room.databaseBuilder(application.getApplicationContext(), GalleryDatabase.class, "galleries.db")
            .build();
    // The cast restores the subclass type the builder was given.
    return (GalleryDatabase) database;
  }
}
