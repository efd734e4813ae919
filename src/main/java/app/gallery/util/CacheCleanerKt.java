package app.gallery.util;

import android.content.Context;

import androidx.work.OneTimeWorkRequest;
import androidx.work.Operation;
import androidx.work.WorkManager;

import com.gallenor.BuildConfig;
import com.gallenor.util.CacheWorker;

import java.io.File;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.collections.CollectionsKt;

public final class CacheCleanerKt {

    /** The cached file types. */
    public static final List<String> CACHED_TYPES = CollectionsKt.listOf("img", "aud", "pdf", "pdfh");

    /**
     * The [Comparator] which orders [File] to find the oldest to purge.
     */
    public static final Comparator<File> BY_AGE = FileAgeComparator.INSTANCE;

    /** Cancels all work of the cleaner. */
    public static Operation cancelCleaner(Context context) {
        // Cancels only requests tagged "cache_cleaner", so this tag must match the one added in
        // scheduleCleaner.
        return WorkManager.getInstance(context).cancelAllWorkByTag("cache_cleaner");
    }

    /** Schedule the cleaner to collect the older cached files. */
    public static void scheduleCleaner(Context context) {
        OneTimeWorkRequest.Builder builder = new OneTimeWorkRequest.Builder(CacheWorker.class)
                .addTag("cache_cleaner");
        // Release builds wait one minute before the first run; debug builds run as soon as
        // WorkManager allows.
        if (!BuildConfig.DEBUG) {
            builder.setInitialDelay(1, TimeUnit.MINUTES);
        }
        OneTimeWorkRequest worker = builder.build();
        // Each call enqueues another one-time request; an earlier one is not replaced.
        WorkManager.getInstance(context).enqueue(worker);
    }
}
