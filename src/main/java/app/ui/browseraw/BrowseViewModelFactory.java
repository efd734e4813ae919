/*
 * Provider that builds a BrowseRawViewModel from an Application and a SafRepository, each taken
 * from its own injected provider.
 */
package app.ui.browseraw;

import android.app.Application;

import app.gallery.repository.SafRepository;

import javax.inject.Provider;

public final class BrowseViewModelFactory implements Provider {
   private final Provider<Application> applicationProvider;
   /**
    * Supplies the SafRepository handed to each new view model.
    */
   private final Provider<SafRepository> viewModelProvider;

   public BrowseViewModelFactory(Provider<Application> applicationProvider, Provider<SafRepository> repositoryProvider) {
      this.applicationProvider = applicationProvider;
      this.viewModelProvider = repositoryProvider;
   }

   /**
    * Each call fetches both dependencies again and returns a new view model; nothing is cached
    * here.
    */
   public BrowseRawViewModel get() {
      Application application = (Application)this.applicationProvider.get();
      SafRepository repository = (SafRepository)this.viewModelProvider.get();
      return new BrowseRawViewModel(application, repository);
   }
}
