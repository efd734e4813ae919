/*
 * Checks two rules the cache trimming rests on: SettingsStore turns the chosen size in megabytes
 * into a byte limit of half that many megabytes, 250,000,000 bytes before any choice, and
 * FileAgeComparator orders files by last-modified time, oldest first.
 */
package app.gallery.util;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The rules the cache worker trims by: the size limit from the settings, and oldest files first. */
// A plain Application until GalleNorApplication (manifest) is in the build.
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CacheTrimRulesTest {
    /**
     * Gives each test a fresh directory, deleted after it.
     */
    @Rule public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void cacheLimitIsHalfTheChosenMegabytes() {
        Context context = RuntimeEnvironment.getApplication();
        SettingsStore settings = new SettingsStore(context);
        // The limit before any size was chosen.
        assertEquals(250_000_000L, settings.getCacheSizeBytes());
        settings.setCacheSize("100");
        // "100" gives 100 × 1,000,000 / 2 = 50,000,000; reading it through a new SettingsStore
        // shows the choice was stored, not only held in the first instance.
        assertEquals(50_000_000L, new SettingsStore(context).getCacheSizeBytes());
    }

    @Test
    public void oldestFilesComeFirst() throws Exception {
        // Created in neither name nor age order, so the sorted result can come only from the times
        // set below.
        File newest = folder.newFile("c");
        File oldest = folder.newFile("a");
        File middle = folder.newFile("b");
        // Times are in milliseconds; only their order matters here.
        oldest.setLastModified(1_000_000L);
        middle.setLastModified(2_000_000L);
        newest.setLastModified(3_000_000L);
        List<File> files = new ArrayList<>(Arrays.asList(newest, oldest, middle));
        files.sort(FileAgeComparator.INSTANCE);
        assertEquals(Arrays.asList(oldest, middle, newest), files);
    }
}
