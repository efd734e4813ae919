/*
 * Opens the settings through GalleNor and sets preferences the way their dialogs would, then
 * checks the stores other code reads: SettingsStore's cache limit, the pdfpwd thumbnail folder and
 * the security key in the default preferences, and a media type's extension list in the FileFilter
 * preferences. openSettings builds the activity and navigates until SettingsFragment is current;
 * openScreen clicks a preference that opens a sub-screen. Values pass through callChangeListener
 * before being stored, as a user's pick does. tearDown puts the night mode back, so a mode set
 * during one test does not carry into the next.
 */
package app.garredor.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.Fragment;
import androidx.preference.ListPreference;
import androidx.preference.MultiSelectListPreference;
import androidx.preference.PreferenceManager;
import androidx.preference.TwoStatePreference;

import com.gallenor.GalleNor;
import com.gallenor.R;
import com.gallenor.ui.settings.SettingsHeadersFragment;
import com.gallenor.ui.settings.SettingsMultimedia;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;
import java.util.Collections;
import java.util.Set;
import java.util.function.BooleanSupplier;

import app.gallery.util.SettingsStore;
import app.media.filetype.ActionRequest;
import app.media.filetype.FilterType;

/**
 * The settings screen from the drawer: a choice made there reaches the code that reads it.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The intro flag is committed synchronously before any activity is built.
        app.getSharedPreferences("FileFilter", 0).edit().putBoolean("intro_shown", true).commit();
    }

    @After
    public void tearDown() {
        // setDefaultNightMode is static and process-wide, so it outlives the activity.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
    }

    private static void idle() {
        // Two seconds of looper time, running every post due in them.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /**
     * Up to 100 rounds of 100 ms looper time plus a 20 ms real sleep for background threads; it
     * does not fail on its own, so the caller asserts after it.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    /** The main window with the drawer's Settings entry open (a navigation may meet the certificate check first). */
    private GalleNor openSettings() {
        GalleNor activity = Robolectric.buildActivity(GalleNor.class, new Intent(app, GalleNor.class)).setup().get();
        idle();
        // Each round asks for the settings and idles; the loop stops as soon as SettingsFragment
        // is current, after ten tries at most.
        for (int i = 0; i < 10 && !(activity.getCurrentFragment() instanceof SettingsFragment); i++) {
            activity.navigate(new ActionRequest.Quick(FilterType.SETTINGS, null));
            idle();
        }
        // Fails when ten navigations did not reach the settings.
        assertTrue(activity.getCurrentFragment() instanceof SettingsFragment);
        return activity;
    }

    /** As the list dialog does when the user picks an entry. */
    private static void choose(ListPreference preference, String value) {
        // A listener that returns false vetoes the value, and then it is not stored, just as with
        // the real dialog.
        if (preference.callChangeListener(value)) preference.setValue(value);
    }

    private Fragment openScreen(GalleNor activity, String key) {
        ((SettingsFragment) activity.getCurrentFragment()).findPreference(key).performClick();
        idle();
        return activity.getCurrentFragment();
    }


    @Test
    public void cacheSizeChosenInMoreSettingsIsTheCacheLimit() {
        GalleNor activity = openSettings();
        Fragment more = openScreen(activity, "st_more_screen");
        assertTrue(more instanceof SettingsHeadersFragment);
        // 1000 megabytes, which the limit halves.
        choose(((SettingsHeadersFragment) more).findPreference(app.getString(R.string.preference_cache_size_key)), "1000");
        // CacheWorker trims the thumbnail cache to this many bytes.
        assertEquals(1000L * 1000 * 1000 / 2, new SettingsStore(app).getCacheSizeBytes());
    }


    @Test
    public void clearingPdfPasswordsDeletesTheirThumbnailsAndKeepsNoChoice() throws Exception {
        // A pdfpwd thumbnail folder holding one file, which the change below must remove.
        File thumbnails = new File(app.getCacheDir(), "pdfpwd");
        thumbnails.mkdirs();
        assertTrue(new File(thumbnails, "12").createNewFile());
        SettingsFragment settings = (SettingsFragment) openSettings().getCurrentFragment();
        MultiSelectListPreference security = settings.findPreference(app.getString(R.string.pref_key_security));
        // A one-element set is offered to the listener first and stored only if accepted.
        Set<String> passwords = Collections.singleton("T");
        if (security.callChangeListener(passwords)) security.setValues(passwords);
        // The folder is deleted off the main thread, so waitFor polls for it.
        waitFor(() -> !thumbnails.exists());
        assertFalse(thumbnails.exists());
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
        // Afterwards nothing at all is stored under the security key.
        assertFalse(prefs.contains(app.getString(R.string.pref_key_security)));
    }

    @Test
    public void missingExtensionsDialogOpensForThePickedTypeAndStoresItsList() {
        GalleNor activity = openSettings();
        SettingsMultimedia multimedia = (SettingsMultimedia) openScreen(activity, "st_multimedia_screen");
        // The codecs preference opens a list of media types to pick from.
        multimedia.findPreference(app.getString(R.string.refrence_install_multimedia_codecs)).performClick();
        idle();
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        // "Sounds": its extensions are kept under the index the sounds' query reads (FileType2.SOUNDS -> 2).
        picker.getListView().performItemClick(null, 2, 2);
        idle();
        // The extensions dialog is a fragment added under the tag "extensions".
        MissingExtensionsDialog dialog = (MissingExtensionsDialog) activity.getSupportFragmentManager().findFragmentByTag("extensions");
        TextView title = dialog.requireView().findViewById(R.id.title_missing);
        assertEquals(app.getString(R.string.label_sounds), title.getText().toString());
        TextView subtitle = dialog.requireView().findViewById(R.id.subtitle_missing);
        // The subtitle text is the message if the check fails.
        assertTrue(subtitle.getText().toString(), subtitle.getText().toString().contains("sound"));
        // Submitting stores the type's extension list.
        dialog.requireView().findViewById(R.id.missing_submit).performClick();
        idle();
        // Stored under the key for index 2, the item picked above.
        assertTrue(app.getSharedPreferences("FileFilter", 0).contains("med_ext_2"));
    }
}
