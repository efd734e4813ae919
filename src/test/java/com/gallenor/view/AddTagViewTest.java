/*
 * Checks tags on a file's detail page by opening GalleryDetailFragment over a one-item paged list
 * and working its AddTagView. It also checks the batch tag dialog built on the same repository.
 * Before GalleNor starts, setUp routes Arch disk IO tasks to a thread pool and records each
 * Future. settle can then alternate idling the main looper with waiting on those tasks; tearDown
 * removes the delegate and stops the pool. Each openTags call builds a fresh detail page, so a tag
 * seen there again has to have been stored, not kept by the previous view.
 */
package com.gallenor.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import android.app.AlertDialog;
import android.content.DialogInterface;

import androidx.annotation.NonNull;
import androidx.arch.core.executor.ArchTaskExecutor;
import androidx.arch.core.executor.TaskExecutor;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.paging.PagedList;
import androidx.paging.PositionalDataSource;

import com.gallenor.GalleNor;
import com.gallenor.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import app.gallery.detail.GalleryDetailFragment;
import app.gallery.model.GalleryItem;
import app.gallery.repository.TagRepository;
import app.ui.BatchTagDialogKt;

/**
 * The tags of a file on its detail page (the AddTagView in the info panel): a tag typed there is
 * stored and shown again when the file is opened again; a tapped tag is taken off the file.
 */
@RunWith(RobolectricTestRunner.class)
public class AddTagViewTest {
    /** Room's queries run on this pool (the grid's paged list waits on another task); the test waits on each. */
    private final ExecutorService io = Executors.newCachedThreadPool();
    /**
     * Futures of submitted disk tasks not yet waited on; settle drains it. It is concurrent
     * because executeOnDiskIO can be called from pool threads as well as the main thread.
     */
    private final ConcurrentLinkedQueue<Future<?>> pending = new ConcurrentLinkedQueue<>();
    private GalleNor activity;
    /**
     * The file under test, built in setUp with id 11; the detail page and the batch dialog refer
     * to it by that id.
     */
    private GalleryItem image;

    @Before
    public void setUp() throws Exception {
        // The delegate is set before GalleNor is built, so every disk task submitted through
        // ArchTaskExecutor from then on runs on the pool and is tracked.
        ArchTaskExecutor.getInstance().setDelegate(new TaskExecutor() {
            @Override
            public void executeOnDiskIO(@NonNull Runnable runnable) {
                pending.add(io.submit(runnable));
            }

            @Override
            public void postToMainThread(@NonNull Runnable runnable) {
                // Main-thread posts go to the paused main looper, so they run only when settle
                // idles it, in posting order.
                new android.os.Handler(Looper.getMainLooper()).post(runnable);
            }

            @Override
            public boolean isMainThread() {
                // Lets Arch code compare the current thread with Robolectric's main looper thread.
                return Looper.getMainLooper().getThread() == Thread.currentThread();
            }
        });
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        app.getSharedPreferences("FileFilter", 0).edit().putBoolean("intro_shown", true).commit();
        // Built only after intro_shown is stored, so it opens the main window.
        activity = Robolectric.buildActivity(GalleNor.class).setup().get();
        settle();
        File file = new File(app.getCacheDir(), "beach.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Fixed id and date values; the file is written to the cache directory only and is not
        // looked up through MediaStore.
        image = new GalleryItem(11, file.getName(), file.getPath(), 1600000000, file.length(), null,
                null, null, null, null, "image/png", 1, 0L, 1L);
    }

    @After
    public void tearDown() {
        // A null delegate restores ArchTaskExecutor's default executor for later tests;
        // shutdownNow interrupts any task still running.
        ArchTaskExecutor.getInstance().setDelegate(null);
        io.shutdownNow();
    }

    /** Runs the main looper and the queries in turn until both have nothing left to do. */
    private void settle() throws Exception {
        // Twenty rounds, each 600 ms of looper time followed by a wait on every queued task, so
        // work that bounces between the threads, a posted result starting another query, gets up
        // to twenty hand-offs.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
            // poll empties the queue, including futures added while earlier ones were awaited.
            for (Future<?> f; (f = pending.poll()) != null; ) {
                try {
                    f.get();
                } catch (ExecutionException ignored) {
                    // A failed task has ended all the same; the test checks what it shows.
                }
            }
        }
    }

    /** Opens the image's page as the grid does (OpenPagerRunnable) and hands back its tag view. */
    private AddTagView openTags() throws Exception {
        // A bare Fragment added without a view serves as the detail page's target fragment, with
        // request code 11.
        Fragment grid = new Fragment();
        activity.getSupportFragmentManager().beginTransaction().add(grid, null).commitNow();
        PositionalDataSource<GalleryItem> source = new PositionalDataSource<GalleryItem>() {
            @Override
            public void loadInitial(@NonNull LoadInitialParams params, @NonNull LoadInitialCallback<GalleryItem> callback) {
                // The source reports one item at position 0 of a total of 1; loadRange answers
                // empty for any range asked.
                callback.onResult(Collections.singletonList(image), 0, 1);
            }

            @Override
            public void loadRange(@NonNull LoadRangeParams params, @NonNull LoadRangeCallback<GalleryItem> callback) {
                callback.onResult(new ArrayList<>());
            }
        };
        // Both executors run inline, so the list holds the image when build returns, without the
        // looper.
        PagedList<GalleryItem> list = new PagedList.Builder<>(source, 20)
                .setNotifyExecutor(Runnable::run).setFetchExecutor(Runnable::run).build();
        GalleryDetailFragment detail = new GalleryDetailFragment(1L, list, image.id, Collections.emptyList());
        detail.setTargetFragment(grid, 11);
        FragmentTransaction transaction = grid.getParentFragmentManager().beginTransaction();
        transaction.addToBackStack(null);
        // Shown as a dialog on the back stack under the tag gallery_pager; settle then lets the
        // page bind and its tags load.
        detail.show(transaction, "gallery_pager");
        settle();
        // Reaches through the adapter's current holder to the tag view of the page on screen.
        return detail.galleryDetailAdapter.currentHolder.detailView.tagView;
    }

    /**
     * Collects the txt_tag text of each chip in container order; children without that view are
     * skipped.
     */
    private static List<String> chips(AddTagView tags) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < tags.tagContainer.getChildCount(); i++) {
            TextView name = tags.tagContainer.getChildAt(i).findViewById(R.id.txt_tag);
            if (name != null) names.add(name.getText().toString());
        }
        return names;
    }

    private static View chip(AddTagView tags, String name) {
        for (int i = 0; i < tags.tagContainer.getChildCount(); i++) {
            TextView text = tags.tagContainer.getChildAt(i).findViewById(R.id.txt_tag);
            if (text != null && name.contentEquals(text.getText())) return tags.tagContainer.getChildAt(i);
        }
        // No chip with that name fails the test, naming the missing tag.
        throw new AssertionError("no chip " + name);
    }

    @Test
    public void aTagAddedOnThePageIsKeptAndATappedOneGoes() throws Exception {
        AddTagView tags = openTags();
        // Typed with a leading #, the tag is expected back as beach, and the field is expected to
        // clear after adding.
        tags.newTagEdit.setText("#beach");
        tags.addButton.performClick();
        settle();
        assertEquals(Collections.singletonList("beach"), chips(tags));
        assertEquals("", tags.newTagEdit.getText().toString());

        // A second page opened over the same item must rebuild the chip from stored tags.
        AddTagView again = openTags();
        assertEquals(Collections.singletonList("beach"), chips(again));

        // Tapping the chip takes the tag off; a third page then confirms the removal was stored.
        chip(again, "beach").performClick();
        settle();
        assertEquals(Collections.emptyList(), chips(again));
        assertEquals(Collections.emptyList(), chips(openTags()));
    }

    @Test
    public void theTagDialogTakesATagOffTheSelectedFiles() throws Exception {
        AddTagView tags = openTags();
        tags.newTagEdit.setText("beach");
        tags.addButton.performClick();
        settle();
        // The dialog gets the same repository the page's tag view uses, so both act on the same
        // stored tags.
        TagRepository repository = tags.tagRepository;

        // The selection holds the single image's id.
        BatchTagDialogKt.showBatchTagDialog(activity, repository, 1L, Collections.singletonList(image.id), 2, () -> null);
        settle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The dialog's content view is itself an AddTagView, so the same fields drive it.
        AddTagView batch = (AddTagView) shadowOf(dialog).getView();
        batch.newTagEdit.setText("beach");
        // In the dialog, typing the tag lists it as a chip; pressing OK then takes it off the
        // selected file, as the final page with no chips shows.
        batch.addButton.performClick();
        settle();
        assertEquals(Collections.singletonList("beach"), chips(batch));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();

        assertEquals(Collections.emptyList(), chips(openTags()));
    }
}
