/*
 * Builds a BrowseViewModel on demand for dependency injection. Each get() pulls the application
 * and the media store repository from the two injected providers and passes them to a new view
 * model.
 */
package app.browse;

import android.app.Application;

import app.gallery.repository.MediaStoreRepository;

import javax.inject.Provider;

  public final class BrowseViewModelProvider implements Provider<BrowseViewModel> {
    public final Provider<Application> applicationProvider;
    public final Provider<MediaStoreRepository> repositoryProvider;

    public BrowseViewModelProvider(Provider<Application> provider, Provider<MediaStoreRepository> provider2) {
      this.applicationProvider = provider;
      this.repositoryProvider = provider2;
    }

    /**
     * Every call constructs a fresh view model, and this provider keeps no instance between calls.
     */
    @Override
    public BrowseViewModel get() {
      Application application = this.applicationProvider.get();
      MediaStoreRepository mediaStoreRepository = this.repositoryProvider.get();
      return new BrowseViewModel(application, mediaStoreRepository);
    }
  }
