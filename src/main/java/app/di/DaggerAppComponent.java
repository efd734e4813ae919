/*
 * Builds and holds the app's object graph and fills the fields of screens, dialogs and the
 * application when they call inject. The constructor runs initialize once, which wires Provider
 * objects in dependency order. The two Room databases and their five DAOs are wrapped in
 * DoubleCheck so each exists once per component, while repositories and view models come from
 * plain factories. Ten view model providers go into a class-keyed map that feeds one shared
 * ViewModelFactory. The private inject methods then assign that factory plus freshly built
 * helpers, such as PrefsStore and SettingsStore, to each target's public fields.
 */
package app.di;

import android.app.Application;
import android.content.Context;

import com.gallenor.EditImage;
import com.gallenor.GalleNorApplication;
import com.gallenor.model.db.FileDatabase;
import com.gallenor.model.db.GalleryDatabase;
import com.gallenor.ui.settings.SettingsQuickFilterFragment;

import androidx.lifecycle.ViewModel;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.MapProviderFactory;

import app.gallery.GalleryActivity;
import app.data.tags.FileInfoDao;
import app.data.tags.FilterDao;
import app.data.tags.GalleryItemDao;
import app.data.tags.QueryHistoryDao;
import app.data.tags.TagDao;
import app.gallery.repository.CompositeRepositoryFactory;
import app.gallery.repository.FileFilterRepository;
import app.gallery.repository.FileInfoRepository;
import app.gallery.repository.GalleryItemRepository;
import app.gallery.repository.GallerySuggestionsRepository;
import app.gallery.repository.GallerySuggestionsRepositoryFactory;
import app.gallery.repository.LocalRepositoryFactory;
import app.gallery.repository.MediaStoreRepository;
import app.gallery.repository.ProviderFactory;
import app.gallery.repository.QueryHistoryRepository;
import app.gallery.data.repository.QueryHistoryRepositoryFactory;
import app.gallery.repository.RepositoryFactory;
import app.gallery.repository.RepositoryModuleProvider;
import app.gallery.repository.SafRepository;
import app.gallery.repository.SafRepositoryFactory;
import app.gallery.repository.ServiceFactory;
import app.gallery.repository.TagRepository;
import app.browse.BrowseViewModel;
import app.browse.BrowseViewModelProvider;
import app.browse.FolderPickerDialog;
import app.ui.browseraw.BrowseRawFragment;
import app.ui.browseraw.BrowseRawViewModel;
import app.ui.browseraw.BrowseViewModelFactory;
import app.gallery.filter.AdvancedGalleryFragment;
import app.gallery.filter.CreateViewModelProvider;
import app.gallery.filter.FileViewModelProvider;
import app.gallery.filter.NewGalleryViewModel;
import app.gallery.filter.SuggestedGalleryViewModel;
import app.gallery.filter.SuggestionsFragment;
import app.gallery.detail.GalleryDetailFragment;
import app.gallery.detail.SlideShowViewModel;
import app.gallery.ui.detail.SlideShowViewModelFactory;
import app.filters.FilterViewModelFactory;
import app.filters.MainViewModel;
import app.gallery.ui.GalleryFragment;
import app.gallery.ui.GalleryViewModel;
import app.gallery.ui.GalleryViewModelProvider;
import app.intro.IntroBaseActivity;
import app.intro.IntroViewModel;
import app.intro.IntroViewModelFactory;
import app.garredor.ui.DependencyFactory;
import app.garredor.ui.MissingExtensionsDialog;
import app.garredor.ui.MissingExtensionsViewModel;
import app.paint.EditImageViewModel;
import app.paint.PaintServiceFactory;
import app.gallery.util.AnalyticsTracker;
import app.gallery.util.AnalyticsTrackerFactory;
import app.gallery.util.IgnoreManager;
import app.gallery.util.KeyStore;
import app.gallery.util.PrefsStore;
import app.gallery.util.PrefsStoreFactory;
import app.gallery.util.SettingsFactory;
import app.gallery.util.SettingsStore;

import java.util.Map;
import java.util.Objects;

import javax.inject.Provider;

/**
 * Untyped Provider locals in initialize are assigned to typed fields, hence the suppressed unchecked
 * and rawtypes warnings.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class DaggerAppComponent implements AppComponent {
  // The same Application backs applicationProvider; the create helpers and the inject methods read
  // it directly to build PrefsStore, SettingsStore, KeyStore, AnalyticsTracker and several
  // repositories.
  public final Application application;

  // The provider fields are assigned once, in initialize, and read by the inject methods
  // afterwards; reassigning one later changes what later injections receive but not what factories
  // built in initialize already captured.
  public Provider<Application> applicationProvider;

  // Wrapped in DoubleCheck, so every DAO provider built from it shares one GalleryDatabase per
  // component.
  public Provider<GalleryDatabase> galleryDatabaseProvider;

  public Provider<FilterDao> filterDaoProvider;

  // Wrapped in DoubleCheck; only galleryItemDaoProvider draws from it.
  public Provider<FileDatabase> fileDatabaseProvider;

  public Provider<GalleryItemDao> galleryItemDaoProvider;

  public Provider<TagDao> tagDaoProvider;

  // Repository, store and view model providers are plain factories without DoubleCheck; only the
  // database, DAO and ViewModelFactory providers are wrapped here.
  public Provider<FileFilterRepository> fileFilterRepositoryProvider;

  public Provider<PrefsStore> prefsStoreProvider;

  public Provider<MainViewModel> mainViewModelProvider;

  public Provider<SettingsStore> settingsStoreProvider;

  public Provider<MediaStoreRepository> mediaStoreRepositoryProvider;

  public Provider<GallerySuggestionsRepository> gallerySuggestionsRepositoryProvider;

  public Provider<IntroViewModel> introViewModelProvider;

  public Provider<NewGalleryViewModel> newGalleryViewModelProvider;

  public Provider<AnalyticsTracker> analyticsTrackerProvider;

  public Provider<SuggestedGalleryViewModel> suggestedGalleryViewModelProvider;

  public Provider<BrowseViewModel> browseViewModelProvider;

  public Provider<SafRepository> safRepositoryProvider;

  public Provider<BrowseRawViewModel> browseRawViewModelProvider;

  public Provider<GalleryItemRepository> galleryItemRepositoryProvider;

  public Provider<FileInfoDao> fileInfoDaoProvider;

  public Provider<FileInfoRepository> fileInfoRepositoryProvider;

  public Provider<TagRepository> tagRepositoryProvider;

  public Provider<QueryHistoryDao> queryHistoryDaoProvider;

  public Provider<QueryHistoryRepository> queryHistoryRepositoryProvider;

  public Provider<GalleryViewModel> galleryViewModelProvider;

  public Provider<MissingExtensionsViewModel> missingExtensionsViewModelProvider;

  public Provider<SlideShowViewModel> slideShowViewModelProvider;

  public Provider<EditImageViewModel> editImageViewModelProvider;

  // Ten entries keyed by ViewModel class, built in initialize; ViewModelFactoryProvider reads it
  // to build the factory.
  public Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> viewModelMapProvider;

  // Wrapped in DoubleCheck, so every inject method that sets viewModelFactory hands out the same
  // instance.
  public Provider<ViewModelFactory> viewModelFactoryProvider;

  // The field is set before initialize, which reads only its parameters; the create helpers and
  // inject methods need the field.
  public DaggerAppComponent(AppModule appModuleParam, Application applicationParam) {
    this.application = applicationParam;
    initialize(appModuleParam, applicationParam);
  }

  // Its create builds the component; each call to create builds a new one.
  public static ComponentFactoryImpl builder() {
    return new ComponentFactoryImpl();
  }

  // Order matters: each factory constructor takes the provider references current at that moment,
  // so a provider must be assigned before any later line passes it on; moving a line up would hand
  // null to its consumer.
  private void initialize(final AppModule appModuleParam, final Application applicationParam) {
    this.applicationProvider = InstanceFactory.create(applicationParam);
    // applicationProvider is an InstanceFactory that always returns applicationParam, so the
    // database opens on that application.
    Provider galleryDatabase = new GalleryDatabaseProvider(appModuleParam, this.applicationProvider);
    // wrap so the instance is created only once
    if (!(galleryDatabase instanceof DoubleCheck)) {
      galleryDatabase = DoubleCheck.provider(galleryDatabase);
    }
    this.galleryDatabaseProvider = galleryDatabase;
    // Takes the wrapped galleryDatabase local, so filter lookups share the single database
    // instance.
    Provider filterDao = new AlbumDaoProvider(appModuleParam, galleryDatabase);
    // The instanceof test is false for a freshly constructed AlbumDaoProvider, so the DoubleCheck
    // branch always runs; the same holds for each such check below.
    this.filterDaoProvider = !(filterDao instanceof DoubleCheck) ? DoubleCheck.provider(filterDao) : filterDao;
    Provider fileDatabase = new FileDatabaseProvider(appModuleParam, this.applicationProvider);
    if (!(fileDatabase instanceof DoubleCheck)) {
      fileDatabase = DoubleCheck.provider(fileDatabase);
    }
    this.fileDatabaseProvider = fileDatabase;
    // Draws from fileDatabase, not the gallery database, so gallery items come from files.db.
    Provider galleryItemDao = new CacheDaoProvider(appModuleParam, fileDatabase);
    this.galleryItemDaoProvider =
        !(galleryItemDao instanceof DoubleCheck) ? DoubleCheck.provider(galleryItemDao) : galleryItemDao;
    // this.galleryDatabaseProvider is the same DoubleCheck object as the galleryDatabase local, so
    // tag, file info and query history DAOs also come from the one gallery database.
    Provider tagDao = new TagDaoProvider(appModuleParam, this.galleryDatabaseProvider);
    if (!(tagDao instanceof DoubleCheck)) {
      tagDao = DoubleCheck.provider(tagDao);
    }
    this.tagDaoProvider = tagDao;
    // Receives the three cached DAO providers, so any DAO this factory pulls is the single
    // per-component instance.
    this.fileFilterRepositoryProvider =
        new CompositeRepositoryFactory(filterDaoProvider, galleryItemDaoProvider, tagDaoProvider);
    this.prefsStoreProvider = new PrefsStoreFactory(this.applicationProvider);
    this.mainViewModelProvider =
        new FilterViewModelFactory(
            this.applicationProvider, fileFilterRepositoryProvider, prefsStoreProvider);
    this.settingsStoreProvider = new SettingsFactory(this.applicationProvider);
    this.mediaStoreRepositoryProvider =
        new ServiceFactory(this.applicationProvider, this.settingsStoreProvider, prefsStoreProvider);
    this.gallerySuggestionsRepositoryProvider =
        new GallerySuggestionsRepositoryFactory(
            this.applicationProvider, mediaStoreRepositoryProvider, this.prefsStoreProvider);
    this.introViewModelProvider =
        new IntroViewModelFactory(
            this.applicationProvider,
            prefsStoreProvider,
            this.settingsStoreProvider,
            gallerySuggestionsRepositoryProvider);
    // A shared static instance, passed as-is to two view model factories rather than stored in a
    // field.
    RepositoryModuleProvider repositoryModuleProvider =
        RepositoryModuleProvider.InstanceHolder.INSTANCE;
    this.newGalleryViewModelProvider =
        new CreateViewModelProvider(
            this.applicationProvider,
            repositoryModuleProvider,
            fileFilterRepositoryProvider,
            this.prefsStoreProvider);
    this.analyticsTrackerProvider = new AnalyticsTrackerFactory(this.applicationProvider);
    this.suggestedGalleryViewModelProvider =
        new FileViewModelProvider(
            this.applicationProvider,
            gallerySuggestionsRepositoryProvider,
            fileFilterRepositoryProvider,
            analyticsTrackerProvider);
    this.browseViewModelProvider =
        new BrowseViewModelProvider(this.applicationProvider, mediaStoreRepositoryProvider);
    // Feeds three consumers: the raw browse, gallery and edit image view model factories.
    this.safRepositoryProvider = new SafRepositoryFactory(this.applicationProvider);
    this.browseRawViewModelProvider =
        new BrowseViewModelFactory(this.applicationProvider, safRepositoryProvider);
    this.galleryItemRepositoryProvider = new RepositoryFactory(galleryItemDaoProvider);
    // GalleryDaoProvider yields the FileInfoDao, and ThumbDaoProvider below yields the
    // QueryHistoryDao; both read the shared gallery database.
    Provider fileInfoDao = new GalleryDaoProvider(appModuleParam, this.galleryDatabaseProvider);
    if (!(fileInfoDao instanceof DoubleCheck)) {
      fileInfoDao = DoubleCheck.provider(fileInfoDao);
    }
    this.fileInfoDaoProvider = fileInfoDao;
    this.fileInfoRepositoryProvider = new ProviderFactory(fileInfoDaoProvider);
    this.tagRepositoryProvider = new LocalRepositoryFactory(tagDaoProvider);
    Provider queryHistoryDao = new ThumbDaoProvider(appModuleParam, this.galleryDatabaseProvider);
    if (!(queryHistoryDao instanceof DoubleCheck)) {
      queryHistoryDao = DoubleCheck.provider(queryHistoryDao);
    }
    this.queryHistoryDaoProvider = queryHistoryDao;
    this.queryHistoryRepositoryProvider =
        new QueryHistoryRepositoryFactory(queryHistoryDaoProvider, this.applicationProvider);
    // Takes nine providers and so reaches both databases: gallery items through files.db, the rest
    // through galleries.db.
    this.galleryViewModelProvider =
        new GalleryViewModelProvider(
            this.applicationProvider,
            this.settingsStoreProvider,
            galleryItemRepositoryProvider,
            fileFilterRepositoryProvider,
            fileInfoRepositoryProvider,
            mediaStoreRepositoryProvider,
            tagRepositoryProvider,
            queryHistoryRepositoryProvider,
            safRepositoryProvider);
    this.missingExtensionsViewModelProvider =
        new DependencyFactory(
            this.applicationProvider, repositoryModuleProvider, prefsStoreProvider);
    this.slideShowViewModelProvider = new SlideShowViewModelFactory(this.applicationProvider);
    this.editImageViewModelProvider =
        new PaintServiceFactory(
            this.applicationProvider,
            safRepositoryProvider,
            this.settingsStoreProvider,
            prefsStoreProvider);
    // Expected size 10 matches the ten put calls below; each view model class maps to the provider
    // that creates it.
    MapProviderFactory.Builder<Class<? extends ViewModel>, ViewModel> mapBuilder = MapProviderFactory.builder(10);
    // Each provider is null-checked before its put, so one left unassigned by a reordered
    // initialize fails here with NullPointerException and the message provider.
    Objects.requireNonNull(mainViewModelProvider, "provider");
    // The raw cast lets a Provider of a concrete view model be stored as a Provider of ViewModel.
    mapBuilder.put(MainViewModel.class, (Provider) mainViewModelProvider);
    Objects.requireNonNull(introViewModelProvider, "provider");
    mapBuilder.put(IntroViewModel.class, (Provider) introViewModelProvider);
    Objects.requireNonNull(newGalleryViewModelProvider, "provider");
    mapBuilder.put(NewGalleryViewModel.class, (Provider) newGalleryViewModelProvider);
    Objects.requireNonNull(suggestedGalleryViewModelProvider, "provider");
    mapBuilder.put(SuggestedGalleryViewModel.class, (Provider) suggestedGalleryViewModelProvider);
    Objects.requireNonNull(browseViewModelProvider, "provider");
    mapBuilder.put(BrowseViewModel.class, (Provider) browseViewModelProvider);
    Objects.requireNonNull(browseRawViewModelProvider, "provider");
    mapBuilder.put(BrowseRawViewModel.class, (Provider) browseRawViewModelProvider);
    Objects.requireNonNull(galleryViewModelProvider, "provider");
    mapBuilder.put(GalleryViewModel.class, (Provider) galleryViewModelProvider);
    Objects.requireNonNull(missingExtensionsViewModelProvider, "provider");
    mapBuilder.put(MissingExtensionsViewModel.class, (Provider) missingExtensionsViewModelProvider);
    Objects.requireNonNull(slideShowViewModelProvider, "provider");
    mapBuilder.put(SlideShowViewModel.class, (Provider) slideShowViewModelProvider);
    Objects.requireNonNull(editImageViewModelProvider, "provider");
    mapBuilder.put(EditImageViewModel.class, (Provider) editImageViewModelProvider);
    // The built map provider returns the class-to-provider map that ViewModelFactory looks up.
    MapProviderFactory<Class<? extends ViewModel>, ViewModel> viewModelMap = mapBuilder.build();
    this.viewModelMapProvider = viewModelMap;
    // ViewModelFactoryProvider reads the map on each get; the DoubleCheck wrap below makes that
    // happen a single time, producing the one factory every screen shares.
    Provider viewModelFactory = new ViewModelFactoryProvider(viewModelMap);
    this.viewModelFactoryProvider =
        !(viewModelFactory instanceof DoubleCheck) ? DoubleCheck.provider(viewModelFactory) : viewModelFactory;
  }

  // Each override only forwards to a private inject method for the target type, which sets that
  // object's fields and returns it; the return value is ignored here.
  @Override
  public void injectActivity(GalleryDetailFragment galleryDetailFragment) {
    injectGalleryDetailFragment(galleryDetailFragment);
  }

  @Override
  public void injectFragment(GalleryFragment galleryFragment) {
    injectGalleryFragment(galleryFragment);
  }

  @Override
  public void injectBase(GalleryActivity galleryActivity) {
    injectGalleryActivity(galleryActivity);
  }

  @Override
  public void injectViewHolder(AdvancedGalleryFragment advancedGalleryFragment) {
    injectAdvancedGalleryFragment(advancedGalleryFragment);
  }

  @Override
  public void injectViewModel(IntroBaseActivity introBaseActivity) {
    injectIntroBaseActivity(introBaseActivity);
  }

  @Override
  public void injectDialog(BrowseRawFragment browseRawFragment) {
    injectBrowseRawFragment(browseRawFragment);
  }

  @Override
  public void injectEditImage(EditImage editImage) {
    injectEditImage2(editImage);
  }

  @Override
  public void injectService(MissingExtensionsDialog missingExtensionsDialog) {
    injectMissingExtensionsDialog(missingExtensionsDialog);
  }

  @Override
  public void injectReceiver(SuggestionsFragment suggestionsFragment) {
    injectSuggestionsFragment(suggestionsFragment);
  }

  @Override
  public void injectPresenter(FolderPickerDialog folderPickerDialog) {
    injectFolderPickerDialog(folderPickerDialog);
  }

  @Override
  public void injectApplication(GalleNorApplication galleNorApplication) {
    injectGalleNorApplication(galleNorApplication);
  }

  @Override
  public void injectSettingsFragment(SettingsQuickFilterFragment settingsQuickFilterFragment) {
    injectSettingsQuickFilterFragment(settingsQuickFilterFragment);
  }

  // Each create helper call builds a new object, so fileInfoRepository and the FileInfoRepository
  // inside ignoreFiles are distinct, as are storage and the PrefsStore inside ignoreFiles and
  // mediaStoreRepository; only the DAOs behind them are shared.
  private GalleryDetailFragment injectGalleryDetailFragment(
      GalleryDetailFragment instance) {
    instance.viewModelFactory = viewModelFactoryProvider.get();
    instance.fileInfoRepository = createSettings();
    instance.analytics = createContextHelper();
    instance.ignoreFiles = new IgnoreManager(createAppInfo(), createSettings());
    instance.tagRepository = createStore();
    // Built directly from the cached galleryItemDao rather than through
    // galleryItemRepositoryProvider, so its DAO comes from files.db.
    instance.galleryItemRepository = new GalleryItemRepository(galleryItemDaoProvider.get());
    instance.mediaStoreRepository =
        new MediaStoreRepository(application, createPrefs(), createAppInfo());
    instance.storage = createAppInfo();
    instance.settings = createPrefs();
    instance.encryptedStorage = new KeyStore(application);
    return instance;
  }

  // Fills eleven fields; each helper call gives it its own PrefsStore, SettingsStore and
  // FileFilterRepository, while the three DAOs behind the filter repository are the shared ones.
  private GalleryFragment injectGalleryFragment(GalleryFragment instance) {
    instance.viewModelFactory = viewModelFactoryProvider.get();
    instance.prefsStore = createAppInfo();
    instance.settingsStore = createPrefs();
    instance.fileInfoRepository = createSettings();
    instance.analyticsTracker = createContextHelper();
    instance.fileFilterRepository = createMediaRepository();
    instance.tagRepository = createStore();
    instance.mediaStoreRepository =
        new MediaStoreRepository(application, createPrefs(), createAppInfo());
    instance.galleryItemRepository = new GalleryItemRepository(galleryItemDaoProvider.get());
    instance.keyStore = new KeyStore(application);
    instance.ignoreManager = new IgnoreManager(createAppInfo(), createSettings());
    return instance;
  }

  // The activity gets a fresh FileFilterRepository, separate from any fragment's but backed by the
  // same DAO instances.
  private GalleryActivity injectGalleryActivity(GalleryActivity instance) {
    instance.viewModelFactory = viewModelFactoryProvider.get();
    instance.fileFilterRepository = createMediaRepository();
    instance.setting = createPrefs();
    instance.storage = createAppInfo();
    instance.analytics = createContextHelper();
    return instance;
  }

  private AdvancedGalleryFragment injectAdvancedGalleryFragment(
      AdvancedGalleryFragment instance) {
    instance.viewModelFactory = viewModelFactoryProvider.get();
    instance.storage = createAppInfo();
    instance.analytics = createContextHelper();
    return instance;
  }

  private IntroBaseActivity injectIntroBaseActivity(IntroBaseActivity instance) {
    instance.viewModelFactory = viewModelFactoryProvider.get();
    instance.analytics = createContextHelper();
    return instance;
  }

  private BrowseRawFragment injectBrowseRawFragment(BrowseRawFragment instance) {
    instance.viewModelFactory = viewModelFactoryProvider.get();
    return instance;
  }

  private EditImage injectEditImage2(EditImage instance) {
    instance.viewModelFactory = viewModelFactoryProvider.get();
    instance.settings = createPrefs();
    instance.analytics = createContextHelper();
    return instance;
  }

  private MissingExtensionsDialog injectMissingExtensionsDialog(
      MissingExtensionsDialog instance) {
    instance.viewModelFactory = viewModelFactoryProvider.get();
    return instance;
  }

  private SuggestionsFragment injectSuggestionsFragment(
      SuggestionsFragment instance) {
    instance.viewModelFactory = viewModelFactoryProvider.get();
    instance.storage = createAppInfo();
    return instance;
  }

  private FolderPickerDialog injectFolderPickerDialog(FolderPickerDialog instance) {
    instance.viewModelFactory = viewModelFactoryProvider.get();
    instance.prefsStore = createAppInfo();
    return instance;
  }

  // The application receives only a SettingsStore and no ViewModelFactory.
  private GalleNorApplication injectGalleNorApplication(
      GalleNorApplication instance) {
    instance.settings = createPrefs();
    return instance;
  }

  // Sets no ViewModelFactory; both repositories read the gallery database, the query history one
  // built directly with the cached DAO and the application.
  private SettingsQuickFilterFragment injectSettingsQuickFilterFragment(
      SettingsQuickFilterFragment instance) {
    instance.tagRepository = createStore();
    instance.queryHistoryRepository =
        new QueryHistoryRepository(queryHistoryDaoProvider.get(), application);
    return instance;
  }

  // A new tracker on each call, built from the application's base context rather than the
  // Application object.
  public final AnalyticsTracker createContextHelper() {
    Context baseContext = application.getBaseContext();
    return new AnalyticsTracker(baseContext);
  }

  // Each call yields a new repository, but the three DAOs come from DoubleCheck providers, so
  // every repository shares the same DAO objects.
  public final FileFilterRepository createMediaRepository() {
    return new FileFilterRepository(
        filterDaoProvider.get(), galleryItemDaoProvider.get(), tagDaoProvider.get());
  }

  // Returns a new FileInfoRepository over the cached FileInfoDao on each call; the inject methods
  // assign it to their file info fields.
  public final FileInfoRepository createSettings() {
    return new FileInfoRepository(fileInfoDaoProvider.get());
  }

  // SettingsStore gets the base context while PrefsStore below gets the Application object itself;
  // both are new on each call.
  public final SettingsStore createPrefs() {
    Context baseContext = application.getBaseContext();
    return new SettingsStore(baseContext);
  }

  public final PrefsStore createAppInfo() {
    return new PrefsStore(application);
  }

  // New TagRepository per call over the single cached TagDao.
  public final TagRepository createStore() {
    return new TagRepository(tagDaoProvider.get());
  }

  // Holds no state; builder returns a new instance each time.
  public static final class ComponentFactoryImpl implements AppComponent.ComponentFactory {
    public ComponentFactoryImpl() {}

    public AppComponent create(Application applicationParam) {
      // A null application throws NullPointerException before any provider is built.
      Objects.requireNonNull(applicationParam);
      // Each create makes a new component with its own DoubleCheck wrappers, so two components
      // would each open their own gallery and file databases.
      return new DaggerAppComponent(new AppModule(), applicationParam);
    }
  }
}
