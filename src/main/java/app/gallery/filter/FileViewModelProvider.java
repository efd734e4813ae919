/*
 * Injection provider that builds a SuggestedGalleryViewModel from four providers: application,
 * gallery suggestions repository, file filter repository and analytics tracker. Every get() asks
 * each provider once and passes the results to a new view model, so two calls give two separate
 * instances.
 */
package app.gallery.filter;

import android.app.Application;

import app.gallery.repository.FileFilterRepository;
import app.gallery.repository.GallerySuggestionsRepository;
import app.gallery.util.AnalyticsTracker;

import javax.inject.Provider;

  public final class FileViewModelProvider implements Provider<SuggestedGalleryViewModel> {
    public final Provider<Application> applicationProvider;
    public final Provider<AnalyticsTracker> analyticsProvider;
    public final Provider<FileFilterRepository> filterRepositoryProvider;
    public final Provider<GallerySuggestionsRepository> repositoryProvider;

    public FileViewModelProvider(Provider<Application> provider, Provider<GallerySuggestionsRepository> provider2, Provider<FileFilterRepository> provider3, Provider<AnalyticsTracker> provider4) {
      this.applicationProvider = provider;
      this.repositoryProvider = provider2;
      this.filterRepositoryProvider = provider3;
      this.analyticsProvider = provider4;
    }

    @Override
    public SuggestedGalleryViewModel get() {
      // Dependencies are fetched in the order the view model constructor takes them: application,
      // suggestions repository, filter repository, analytics tracker.
      Application application = this.applicationProvider.get();
      GallerySuggestionsRepository gallerySuggestionsRepository = this.repositoryProvider.get();
      FileFilterRepository fileFilterRepository = this.filterRepositoryProvider.get();
      AnalyticsTracker analyticsTracker = this.analyticsProvider.get();
      return new SuggestedGalleryViewModel(application, gallerySuggestionsRepository, fileFilterRepository, analyticsTracker);
    }
  }
