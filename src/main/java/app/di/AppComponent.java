/*
 * Declares how objects in the app's dependency graph get injected: one abstract method per screen,
 * dialog or application type, plus inject overloads that forward to them. Callers write
 * inject(this), and Java picks the overload from the static type of the argument. That overload
 * then calls the matching abstract method, which DaggerAppComponent implements.
 */
package app.di;

import com.gallenor.EditImage;
import com.gallenor.GalleNorApplication;
import com.gallenor.ui.settings.SettingsQuickFilterFragment;

import app.gallery.GalleryActivity;
import app.browse.FolderPickerDialog;
import app.ui.browseraw.BrowseRawFragment;
import app.gallery.filter.AdvancedGalleryFragment;
import app.gallery.filter.SuggestionsFragment;
import app.gallery.detail.GalleryDetailFragment;
import app.gallery.ui.GalleryFragment;
import app.intro.IntroBaseActivity;
import app.garredor.ui.MissingExtensionsDialog;

public interface AppComponent {

  /**
   * Empty marker type; DaggerAppComponent.ComponentFactoryImpl implements it and adds the create
   * method that builds the component.
   */
  interface ComponentFactory {}

  /**
   * The abstract method names do not follow their parameter types, so each pairing is fixed only
   * by the parameter; change a method together with its inject overload and its override.
   */
  void injectActivity(GalleryDetailFragment galleryDetailFragment);

  void injectFragment(GalleryFragment galleryFragment);

  void injectBase(GalleryActivity galleryActivity);

  void injectViewHolder(AdvancedGalleryFragment advancedGalleryFragment);

  void injectViewModel(IntroBaseActivity introBaseActivity);

  void injectDialog(BrowseRawFragment browseRawFragment);

  void injectEditImage(EditImage editImage);

  void injectService(MissingExtensionsDialog missingExtensionsDialog);

  void injectReceiver(SuggestionsFragment suggestionsFragment);

  void injectPresenter(FolderPickerDialog folderPickerDialog);

  void injectApplication(GalleNorApplication galleNorApplication);

  void injectSettingsFragment(SettingsQuickFilterFragment settingsQuickFilterFragment);

  // The form the callers use: inject(this), picked by the parameter type.
  default void inject(GalleryDetailFragment galleryDetailFragment) {
    injectActivity(galleryDetailFragment);
  }

  /**
   * Overloads resolve at compile time: a subclass of GalleryFragment calling inject(this) lands
   * here and receives only the fields GalleryFragment declares.
   */
  default void inject(GalleryFragment galleryFragment) {
    injectFragment(galleryFragment);
  }

  default void inject(GalleryActivity galleryActivity) {
    injectBase(galleryActivity);
  }

  default void inject(AdvancedGalleryFragment advancedGalleryFragment) {
    injectViewHolder(advancedGalleryFragment);
  }

  default void inject(IntroBaseActivity introBaseActivity) {
    injectViewModel(introBaseActivity);
  }

  default void inject(BrowseRawFragment browseRawFragment) {
    injectDialog(browseRawFragment);
  }

  default void inject(EditImage editImage) {
    injectEditImage(editImage);
  }

  default void inject(MissingExtensionsDialog missingExtensionsDialog) {
    injectService(missingExtensionsDialog);
  }

  default void inject(SuggestionsFragment suggestionsFragment) {
    injectReceiver(suggestionsFragment);
  }

  default void inject(FolderPickerDialog folderPickerDialog) {
    injectPresenter(folderPickerDialog);
  }

  default void inject(GalleNorApplication galleNorApplication) {
    injectApplication(galleNorApplication);
  }

  default void inject(SettingsQuickFilterFragment settingsQuickFilterFragment) {
    injectSettingsFragment(settingsQuickFilterFragment);
  }
}
