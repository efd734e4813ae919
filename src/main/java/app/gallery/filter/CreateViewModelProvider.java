/*
 * Injection provider that builds a NewGalleryViewModel from four injected providers: application,
 * repository module, file filter repository and preference store. get() fetches one value from
 * each and passes them to the constructor in that order. Nothing is kept between calls, so each
 * call yields a new view model.
 */
package app.gallery.filter;

import android.app.Application;

import app.gallery.repository.FileFilterRepository;
import app.gallery.repository.RepositoryModule;
import app.gallery.util.PrefsStore;

import javax.inject.Provider;

  public final class CreateViewModelProvider implements Provider<NewGalleryViewModel> {
    public final Provider<Application> applicationProvider;
    public final Provider<FileFilterRepository> filterRepositoryProvider;
    public final Provider<RepositoryModule> repositoryProvider;
    public final Provider<PrefsStore> settingsProvider;

    public CreateViewModelProvider(Provider<Application> provider, Provider<RepositoryModule> provider2, Provider<FileFilterRepository> provider3, Provider<PrefsStore> provider4) {
      this.applicationProvider = provider;
      this.repositoryProvider = provider2;
      this.filterRepositoryProvider = provider3;
      this.settingsProvider = provider4;
    }

    @Override
    public NewGalleryViewModel get() {
      Application application = this.applicationProvider.get();
      RepositoryModule repositoryModule = this.repositoryProvider.get();
      FileFilterRepository fileFilterRepository = this.filterRepositoryProvider.get();
      // Whether each dependency is shared or newly made is decided by the injected providers, not
      // by this class.
      PrefsStore prefsStore = this.settingsProvider.get();
      return new NewGalleryViewModel(application, repositoryModule, fileFilterRepository, prefsStore);
    }
  }
