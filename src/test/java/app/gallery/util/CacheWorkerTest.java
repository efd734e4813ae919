/*
 * Runs CacheWorker directly, without WorkManager, against thumbnail files laid out under the cache
 * directory by ThumbnailUtilKt.cacheFileFor. worker builds the WorkerParameters by hand, and
 * thumbnail writes a file of a given size at the path cacheFileFor gives for an id and a type. One
 * test sums each type's folder with measureDirectory. The other sets the limit to zero, fills
 * every cached type, runs doWork and checks that each file remains and a notification was posted.
 */
package app.gallery.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;

import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import com.gallenor.util.CacheWorker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import static org.robolectric.Shadows.shadowOf;

/** The cache worker on the folders the thumbnail jobs write. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CacheWorkerTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private CacheWorker worker() {
        // Runnable::run as the executor runs any task the worker hands it on the calling thread.
        return new CacheWorker(context, new WorkerParameters(UUID.randomUUID(), Data.EMPTY, Collections.<String>emptyList(),
                new WorkerParameters.RuntimeExtras(), 0, Runnable::run, null, null, null, null));
    }

    private File thumbnail(long id, String type, int bytes) throws Exception {
        // cacheFileFor places the id's file in a folder per type under the cache directory, as the
        // per-type sums below show.
        File file = ThumbnailUtilKt.cacheFileFor(context.getCacheDir(), id, type);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Zeros, since only the file's length counts.
            out.write(new byte[bytes]);
        }
        return file;
    }

    @Test
    public void measuresEachFolderTheThumbnailJobsWrite() throws Exception {
        thumbnail(1L, "img", 3000);
        thumbnail(2L, "img", 2000);
        thumbnail(3L, "pdfh", 700);
        CacheWorker worker = worker();
        // The two img files sum to 3000 + 2000 = 5000; the pdfh file is counted apart.
        assertEquals(5000L, worker.measureDirectory(context.getCacheDir(), "img").bytes);
        assertEquals(700L, worker.measureDirectory(context.getCacheDir(), "pdfh").bytes);
        // A type with no files measures zero rather than failing.
        assertEquals(0L, worker.measureDirectory(context.getCacheDir(), "aud").bytes);
    }

    @Test
    public void signedWithAnotherCertificateItTrimsNothingAndWarns() throws Exception {
        // "0" makes the limit 0 / 2 = 0 bytes, so every cached byte is over it.
        new SettingsStore(context).setCacheSize("0");
        List<File> thumbnails = new ArrayList<>();
        // One 4000-byte file for id 9 in each cached type's folder.
        for (String type : CacheCleanerKt.CACHED_TYPES) {
            thumbnails.add(thumbnail(9L, type, 4000));
        }

        // doWork reports success even though nothing is removed.
        assertEquals(ListenableWorker.Result.success(), worker().doWork());

        for (File file : thumbnails) {
            // The path as message names any file that went missing.
            assertTrue(file.getPath(), file.exists());
        }
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The shadow returns the notification posted under this id, or null when none was.
        assertNotNull(shadowOf(manager).getNotification(10024));
    }
}
