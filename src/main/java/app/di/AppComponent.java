package app.di;

import android.app.Application;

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

/**
 * Each method fills the injectable fields of the one instance passed in, picked by its parameter
 * type.
 */
public interface AppComponent {

  interface ComponentFactory {
    AppComponent create(Application application);
  }

  void inject(GalleryDetailFragment galleryDetailFragment);

  void inject(GalleryFragment galleryFragment);

  void inject(GalleryActivity galleryActivity);

  void inject(AdvancedGalleryFragment advancedGalleryFragment);

  void inject(IntroBaseActivity introBaseActivity);

  void inject(BrowseRawFragment browseRawFragment);

  void inject(EditImage editImage);

  void inject(MissingExtensionsDialog missingExtensionsDialog);

  void inject(SuggestionsFragment suggestionsFragment);

  void inject(FolderPickerDialog folderPickerDialog);

  void inject(GalleNorApplication galleNorApplication);

  void inject(SettingsQuickFilterFragment settingsQuickFilterFragment);
}
