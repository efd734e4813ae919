/*
 * Drives a gallery's grid under Robolectric inside the main activity, and checks both what it asks
 * MediaStore and what it shows. A recording content provider under the "media" authority keeps
 * each query's sort order and arguments. A TaskExecutor delegate runs Room's and paging's disk
 * work on a pool, and idle waits on that pool's pending count. setUp installs both and starts the
 * activity, and host stores a gallery and shows its grid. The tests then act on views and read the
 * recorded queries, the layout manager and the repositories.
 */
package app.gallery.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.SystemClock;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.arch.core.executor.ArchTaskExecutor;
import androidx.arch.core.executor.TaskExecutor;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;
import androidx.paging.PagedList;
import androidx.paging.PositionalDataSource;
import androidx.recyclerview.widget.RecyclerView;

import com.gallenor.GalleNor;
import com.gallenor.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.gallery.detail.GalleryDetailFragment;
import app.gallery.model.FileFilter;
import app.gallery.model.GalleryItem;
import app.gallery.model.QueryHistory;
import app.media.filetype.FileType2;
import app.media.filetype.SortOrder;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

/**
 * The grid of a gallery, hosted in the main window as navigation hosts it.
 */
@RunWith(RobolectricTestRunner.class)
public class GalleryGridTest {
    /** MediaStore as the grid asks it: each query's sort order and arguments are kept; it lists nothing. */
    public static class RecordingMediaStore extends ContentProvider {
        /**
         * The lists are static because Robolectric creates the provider instance, so the test
         * reaches the records through the class. Both lists are guarded by the lock on orders.
         */
        static final List<String> orders = new ArrayList<>();
        static final List<String> args = new ArrayList<>();

        @Override public boolean onCreate() { return true; }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            synchronized (orders) {
                orders.add(sortOrder);
                // Stored as Arrays.toString text, for example "[beach]" for one argument, or
                // "null" when there are none.
                RecordingMediaStore.args.add(Arrays.toString(selectionArgs));
            }
            // Returns an empty cursor with the requested columns, or with a single "_id" column
            // when none were asked for, so callers get a valid but empty result.
            return new MatrixCursor(projection == null ? new String[]{"_id"} : projection);
        }

        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    /**
     * Paging's and Room's background work on threads that the test waits for: idling runs the
     * main looper and these threads in turn until both are quiet.
     */
    private static final class Background extends TaskExecutor {
        private final ExecutorService thread = Executors.newCachedThreadPool();
        /**
         * Counts submitted tasks that have not yet finished. It is read and written only under the
         * lock on this.
         */
        private int pending;

        @Override
        public void executeOnDiskIO(@NonNull Runnable runnable) {
            synchronized (this) {
                // A task is counted before it is handed to the pool, so awaitQuiet cannot miss one
                // that has not started yet.
                pending++;
            }
            thread.execute(() -> {
                try {
                    runnable.run();
                } finally {
                    synchronized (this) {
                        // The count drops in finally, so a task that throws still counts down and
                        // does not leave awaitQuiet waiting forever.
                        pending--;
                        // Wakes awaitQuiet, which waits on the same monitor.
                        notifyAll();
                    }
                }
            });
        }

        /**
         * Main-thread posts go through the main looper, which idle drives.
         */
        @Override public void postToMainThread(@NonNull Runnable runnable) { new Handler(Looper.getMainLooper()).post(runnable); }
        @Override public boolean isMainThread() { return Looper.getMainLooper().isCurrentThread(); }

        /**
         * Blocks until no task is pending and reports whether any was. For example, it returns
         * true after waiting out one task and false when nothing was running.
         */
        synchronized boolean awaitQuiet() throws InterruptedException {
            boolean busy = pending > 0;
            while (pending > 0) wait();
            return busy;
        }
    }

    private final Background background = new Background();
    private Application app;
    private GalleNor activity;

    @Before
    public void setUp() throws InterruptedException {
        // Installed before the activity starts, so the activity's database and paging work already
        // go through it.
        ArchTaskExecutor.getInstance().setDelegate(background);
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        app.getSharedPreferences("FileFilter", 0).edit().putBoolean("intro_shown", true).commit();
        // Registered before the activity is built, so every MediaStore query the activity makes is
        // recorded.
        Robolectric.setupContentProvider(RecordingMediaStore.class, "media");
        activity = Robolectric.buildActivity(GalleNor.class).setup().get();
        idle(3);
        // The start-up queries are dropped, so each test sees only the queries its own steps
        // cause.
        synchronized (RecordingMediaStore.orders) {
            RecordingMediaStore.orders.clear();
            RecordingMediaStore.args.clear();
        }
    }

    @After
    public void tearDown() {
        // Restores the default executor, because the delegate applies to the whole process.
        ArchTaskExecutor.getInstance().setDelegate(null);
    }

    /**
     * Idles the main looper, then waits for the background tasks. If any were running, they may
     * have posted to the main thread, so it idles again. A last idle() then runs whatever is due
     * now.
     */
    private void idle(int seconds) throws InterruptedException {
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
        } while (background.awaitQuiet());
        shadowOf(Looper.getMainLooper()).idle();
    }

    private GalleryFragment host(String name) throws InterruptedException {
        FileFilter filter = new FileFilter();
        filter.name = name;
        filter.fileType = FileType2.IMAGES;
        filter.sortBy = SortOrder.DATE;
        // Java calls the suspending insert through runBlocking and passes the continuation. The
        // boxed result is the new gallery's id.
        long id = (Long) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, cont) -> activity.fileFilterRepository.insert(filter, cont));
        GalleryFragment grid = activity.createFilterFragment(id);
        activity.getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container_view, grid, "fragment").commitNow();
        idle(3);
        return grid;
    }

    private static PagedList<GalleryItem> pagedList(List<GalleryItem> items) {
        PositionalDataSource<GalleryItem> source = new PositionalDataSource<GalleryItem>() {
            @Override
            public void loadInitial(@NonNull LoadInitialParams params, @NonNull LoadInitialCallback<GalleryItem> callback) {
                // Hands over every item in one initial load, with the total count equal to the
                // list size, so no further range is ever requested.
                callback.onResult(items, 0, items.size());
            }

            @Override
            public void loadRange(@NonNull LoadRangeParams params, @NonNull LoadRangeCallback<GalleryItem> callback) {
                callback.onResult(Collections.emptyList());
            }
        };
        // Both executors run tasks inline, so the list is filled by the time build returns. 20 is
        // the page size.
        return new PagedList.Builder<>(source, 20).setNotifyExecutor(Runnable::run).setFetchExecutor(Runnable::run).build();
    }

    private static String lastOrder() {
        synchronized (RecordingMediaStore.orders) {
            // Walks back from the newest entry and skips null orders. It returns the latest real
            // order, or null if every entry is null.
            for (int i = RecordingMediaStore.orders.size() - 1; i >= 0; i--) {
                if (RecordingMediaStore.orders.get(i) != null) return RecordingMediaStore.orders.get(i);
            }
            return null;
        }
    }

    /**
     * Builds one touch event with one pointer per x value. Pointer ids start at 0, and every
     * pointer is a finger at y 400 with full pressure, coming from the touch screen.
     */
    private static MotionEvent touch(int action, float... xs) {
        int count = xs.length;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            properties[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xs[i];
            coords[i].y = 400;
            coords[i].pressure = 1;
            coords[i].size = 1;
        }
        long now = SystemClock.uptimeMillis();
        return MotionEvent.obtain(now, now, action, count, properties, coords, 0, 0, 1, 1, 0, 0,
                InputDevice.SOURCE_TOUCHSCREEN, 0);
    }

    /** Two fingers pinched together on the grid. */
    private static void pinchIn(RecyclerView grid) {
        grid.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 0));
        // Pointer index 1 is shifted into the action, so this is the second finger coming down, at
        // x 3000.
        grid.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 0, 3000));
        // The second finger moves from 2900 to 700 in twelve steps of 200, which narrows the gap
        // between the fingers from 3000 to 700.
        for (int span = 2900; span >= 700; span -= 200) {
            grid.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 0, span));
        }
        // The second finger lifts at its last position, before the first finger's final up.
        grid.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 0, 700));
        grid.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 0));
    }

    @Test
    public void sortAndZoomChangeTheQueryAndTheColumnsAndATapOpensTheFile() throws Exception {
        GalleryFragment grid = host("Holiday");
        View root = grid.requireView();
        // The recorded order doubles as the failure message. The gallery's DATE sort must ask for
        // the most recently modified files first.
        assertTrue(lastOrder(), lastOrder().startsWith("date_modified DESC"));

        // The order label opens the sort list; a pick lists the gallery by name.
        root.findViewById(R.id.sortOrderView).performClick();
        Spinner spinner = root.findViewById(R.id.sortSpinner);
        for (int i = 0; i < spinner.getCount(); i++) {
            // Compares each spinner entry with the NAME label and selects the position that
            // matches.
            if (app.getString(SortOrder.NAME.getLabelRes()).equals(spinner.getItemAtPosition(i))) spinner.setSelection(i);
        }
        idle(1);
        // After the pick, the next recorded query must sort by display name, ascending.
        assertTrue(lastOrder(), lastOrder().startsWith("_display_name ASC"));
        assertEquals(app.getString(SortOrder.NAME.getLabelRes()), ((TextView) root.findViewById(R.id.sortOrderView)).getText().toString());

        // A pinch puts one column more in each row.
        RecyclerView recycler = root.findViewById(R.id.recyclerGallery);
        // The grid starts at 3 columns, and one pinch in raises that by one.
        assertEquals(3, grid.galleryLayoutManager.getSpanCount());
        pinchIn(recycler);
        idle(1);
        assertEquals(4, grid.galleryLayoutManager.getSpanCount());

        // The listing itself is hidden SQL: the grid gets the files a query would give; the window's title is the gallery's.
        File beach = new File(app.getCacheDir(), "beach.png");
        try (FileOutputStream out = new FileOutputStream(beach)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The item points at the real 40 by 30 PNG, with the file's length as its size.
        GalleryItem item = new GalleryItem(7, beach.getName(), beach.getPath(), 1600000000, beach.length(), null,
                30, 40, null, null, "image/png", 1, 0L, 1L);
        // pagedLive holds a LiveData of paged lists, so a new LiveData wrapping the one-item list
        // replaces what the query would have loaded.
        grid.getViewModel().pagedLive.setValue(new MutableLiveData<>(pagedList(Collections.singletonList(item))));
        idle(1);
        assertEquals("Holiday", ((TextView) activity.findViewById(R.id.toolbar_title)).getText().toString());
        // A long press selects the cell: it is bound again and shows it.
        long now = SystemClock.uptimeMillis();
        // This is a down with no up. Idling one second of looper time lets the long-press delay
        // pass, and the cancel then ends the gesture without a click.
        recycler.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        idle(1);
        recycler.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_CANCEL, 5, 5, 0));
        idle(1);
        // A selected cell is activated, and its check image has a drawable.
        assertTrue(recycler.findViewHolderForAdapterPosition(0).itemView.isActivated());
        assertNotNull(((ImageView) recycler.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.compact_check_image)).getDrawable());
        grid.clearSelection();
        idle(1);
        recycler.findViewHolderForAdapterPosition(0).itemView.performClick();
        idle(2);
        // The opened file's screen is found by its "gallery_pager" tag.
        Fragment pager = activity.getSupportFragmentManager().findFragmentByTag("gallery_pager");
        assertTrue(String.valueOf(pager), pager instanceof GalleryDetailFragment);
    }

    @Test
    public void aSearchIsKeptInTheHistoryAndRestartsTheQuery() throws Exception {
        GalleryFragment grid = host("Trips");
        EditText search = grid.requireView().findViewById(R.id.searchView);

        // Only arguments recorded after this index count as caused by the typing.
        int before = RecordingMediaStore.args.size();
        search.setText("beach");
        idle(1);
        synchronized (RecordingMediaStore.orders) {
            // Reads under the same lock the provider writes under, because queries arrive from
            // background threads.
            List<String> asked = RecordingMediaStore.args.subList(before, RecordingMediaStore.args.size());
            // Typing alone must issue a query whose argument list is just the typed text.
            assertTrue(asked.toString(), asked.contains("[beach]"));
        }

        // The search action is the step after which the history entry is checked.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idle(1);
        GalleryViewModel model = grid.getViewModel();
        long gallery = model.fileFilter.getValue().filterId;
        List<?> kept = (List<?>) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, cont) -> model.queryHistoryRepository.get(gallery, null, cont));
        List<String> history = new ArrayList<>();
        for (Object entry : kept) history.add(((QueryHistory) entry).query);
        // The history must hold exactly one entry, "beach".
        assertEquals(Collections.singletonList("beach"), history);

        // The clear button empties the field.
        grid.requireView().findViewById(R.id.searchViewClear).performClick();
        // The clear button must leave the field empty.
        assertEquals("", search.getText().toString());
    }
}
