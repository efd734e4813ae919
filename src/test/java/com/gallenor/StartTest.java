/*
 * Drives the app's start under Robolectric. Each test launches GalleNor, or the intro, then drains
 * the main looper. It then inspects the started intent, the drawer list, the view model's selected
 * navigation item or the published shortcuts. The tests share one process and its static state, so
 * setUp grants storage permissions and clears the gallery load flag before each one. Tests that
 * skip the intro first store intro_shown in the FileFilter preferences. Three tests retry in a
 * bounded loop and assert only that one attempt reached its target.
 */
package com.gallenor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gallenor.ui.intro.IntroActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import app.gallery.ui.SecondaryGalleryFragment;
import app.media.filetype.ActionRequest;
import app.gallery.repository.FileDataSource2;
import app.media.filetype.FilterType;

/**
 * The start: the launcher from the manifest, the intro on a first run, the main window with its
 * drawer after it, a drawer entry, the find intent and a shortcut.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /**
     * The Robolectric application, fetched anew in setUp for each test; every preference write and
     * shortcut query below goes through it.
     */
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Both storage permissions are granted before any activity starts; the intro test relies
        // on this, since with the permission held its first button press goes to the consent step.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The tests share one process: a gallery load an earlier test left half done must not
        // hold back navigation here.
        FileDataSource2.Companion.setUpdateInProgress(false);
    }

    /**
     * Marks the intro as seen the way the app stores it, under intro_shown in the FileFilter
     * preferences; commit writes synchronously, so the next launch already reads true.
     */
    private void introDone() {
        app.getSharedPreferences("FileFilter", 0).edit().putBoolean("intro_shown", true).commit();
    }

    /**
     * Advances the paused main looper by three seconds of virtual time, running posted and delayed
     * work such as fragment transactions; tests call it after every launch or click.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
    }

    /**
     * Builds GalleNor with the given intent and drives its lifecycle by hand, then idles and
     * returns the instance so the caller can inspect what it did or started.
     */
    private GalleNor launch(Intent intent) {
        // As on a device, an activity that finishes in onCreate goes no further.
        ActivityController<GalleNor> controller = Robolectric.buildActivity(GalleNor.class, intent).create();
        // postCreate(null) means no saved instance state, so each launch is a fresh start.
        if (!controller.get().isFinishing()) controller.start().postCreate(null).resume().visible();
        GalleNor activity = controller.get();
        idle();
        return activity;
    }

    @Test
    public void firstStartShowsTheIntro() {
        // With no intro_shown stored, GalleNor is expected to finish in onCreate and start
        // IntroActivity; getNextStartedActivity reads that intent from the shadow without running
        // it.
        GalleNor activity = launch(new Intent(app, GalleNor.class));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertTrue(activity.isFinishing());
        assertEquals(IntroActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void introEndsInTheMainWindow() {
        // setup runs create, start, resume and visible in one call; the intro is built directly
        // here, not reached through GalleNor.
        IntroActivity intro = Robolectric.buildActivity(IntroActivity.class).setup().get();
        idle();
        // Permission granted: the first press reveals the consent boxes, the second ends the intro.
        intro.findViewById(R.id.btn_intro).performClick();
        idle();
        intro.findViewById(R.id.btn_intro).performClick();
        idle();
        // Ending the intro both starts GalleNor and persists intro_shown, so a later launch goes
        // straight to the main window.
        assertEquals(GalleNor.class.getName(), shadowOf(intro).getNextStartedActivity().getComponent().getClassName());
        assertTrue(app.getSharedPreferences("FileFilter", 0).getBoolean("intro_shown", false));
    }

    @Test
    public void mainWindowListsTheDrawerEntries() {
        introDone();
        GalleNor activity = launch(new Intent(app, GalleNor.class));
        // Only rows the RecyclerView has laid out are its children, so the check covers the
        // entries on the first screen; names.toString() becomes the failure message listing what
        // was found.
        RecyclerView list = activity.findViewById(R.id.nav_filter_list);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(2131296532);
            // Rows lacking that text view are skipped rather than failing the loop.
            if (name != null) names.add(name.getText().toString());
        }
        // Labels are compared through the string resources the FilterType entries name, so the
        // check follows the app's own wording and locale.
        assertTrue(names.toString(), names.contains(app.getString(FilterType.SETTINGS.getLabelRes())));
        assertTrue(names.toString(), names.contains(app.getString(FilterType.FAVORITES.getLabelRes())));
    }

    @Test
    public void drawerEntryOpensItsScreen() {
        introDone();
        GalleNor activity = launch(new Intent(app, GalleNor.class));
        // One navigation in three checks the certificate, which fails here and opens About instead.
        for (int i = 0; i < 10 && !isAt(activity, FilterType.SETTINGS); i++) {
            // Each attempt is idled so the fragment transaction and the view model update land
            // before isAt checks again; the loop stops at the first attempt that reaches Settings.
            activity.navigate(new ActionRequest.Quick(FilterType.SETTINGS, null));
            idle();
        }
        assertTrue(isAt(activity, FilterType.SETTINGS));
        // Beyond the selected item, a fragment must actually be hosted.
        assertNotNull(activity.getCurrentFragment());
    }

    /**
     * Reads the selection from the activity's view model; any request that is not a Quick one,
     * including null, counts as not there.
     */
    private static boolean isAt(GalleNor activity, FilterType type) {
        ActionRequest item = activity.viewModel.selectedNavItem;
        return item instanceof ActionRequest.Quick && ((ActionRequest.Quick) item).type == type;
    }

    @Test
    public void findIntentOpensTheQuickFinderWithItsSearch() {
        // The find intent skips the intro. Each launch may meet the certificate check (About).
        boolean found = false;
        // Each attempt launches a new activity from a fresh intent; the loop ends at the first
        // launch that hosts the secondary gallery.
        for (int i = 0; i < 8 && !found; i++) {
            Intent find = new Intent("com.gallenor.find").setClass(app, GalleNor.class)
                    .putExtra("query", "holiday").putExtra("type", "IMAGES");
            GalleNor activity = launch(find);
            if (activity.getCurrentFragment() instanceof SecondaryGalleryFragment) {
                // The fragment's arguments must carry the intent's query and type extras
                // unchanged, and the view model must mark the quick finder as selected.
                assertEquals("holiday", activity.getCurrentFragment().getArguments().getString("query"));
                assertEquals("IMAGES", activity.getCurrentFragment().getArguments().getString("type"));
                assertTrue(isAt(activity, FilterType.QUICK_FINDER));
                found = true;
            }
        }
        assertTrue(found);
    }

    @Test
    public void shortcutsArePublishedAndOpenTheirScreen() {
        introDone();
        // pending_update_shortcuts is set before launch so the start publishes the dynamic
        // shortcuts, which the test then reads back from ShortcutManager.
        app.getSharedPreferences("FileFilter", 0).edit().putBoolean("pending_update_shortcuts", true).commit();
        launch(new Intent(app, GalleNor.class));
        List<String> ids = new ArrayList<>();
        for (ShortcutInfo info : app.getSystemService(ShortcutManager.class).getDynamicShortcuts()) ids.add(info.getId());
        assertTrue(ids.toString(), ids.contains("FAVORITES"));
        assertTrue(ids.toString(), ids.contains("NEW_GALLERY"));

        boolean opened = false;
        for (int i = 0; i < 8 && !opened; i++) {
            // A shortcut arrives as ACTION_MAIN with the com.gallenor.action extra naming the
            // FilterType; the attempt counts once the view model selects Favorites.
            Intent shortcut = new Intent(Intent.ACTION_MAIN).setClass(app, GalleNor.class).putExtra("com.gallenor.action", "FAVORITES");
            opened = isAt(launch(shortcut), FilterType.FAVORITES);
        }
        assertTrue(opened);
    }
}
