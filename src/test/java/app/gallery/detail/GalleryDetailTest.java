/*
 * Robolectric tests of GalleryDetailFragment, the pager over a list of gallery items. Each test
 * writes its files into the app's cache folder and wraps GalleryItems in a PagedList that loads on
 * the calling thread. open adds a headless Grid fragment, makes it the pager's target and shows
 * the pager as a dialog on a back-stack transaction. The tests then check which holder the current
 * page got and what its views show, idling the main looper after each step that posts work. The
 * static SubScaleHolder instance count and the "FileFilter" preferences outlive a test, so setUp
 * resets the count.
 */
package app.gallery.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.paging.PagedList;
import androidx.paging.PositionalDataSource;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;
import com.gallenor.GalleNor;
import com.gallenor.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.detail.holder.ImageHolder;
import app.detail.holder.MediaHolder;
import app.detail.holder.PdfHolder;
import app.detail.holder.SubScaleHolder;
import app.detail.holder.UnknownHolder;
import app.gallery.model.GalleryItem;
import app.gallery.util.KeyStore;

/**
 * The detail screen as the grid opens it (OpenPagerRunnable: the pager over the grid's list, at
 * the tapped item, with the grid fragment as target): an image, a song, a PDF, an unknown file,
 * and the slideshow.
 */
@RunWith(RobolectricTestRunner.class)
public class GalleryDetailTest {
    private Application app;
    private GalleNor activity;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        app.getSharedPreferences("FileFilter", 0).edit().putBoolean("intro_shown", true).commit();
        activity = Robolectric.buildActivity(GalleNor.class).setup().get();
        // Three seconds let the activity's own startup work run before any pager is shown over it.
        idle(3);
        // The count is static: no page of an earlier test stays counted.
        SubScaleHolder.setInstanceCount(0);
    }

    /**
     * idleFor moves the main looper's clock forward by the given seconds and runs every task due
     * by then, delayed ones included.
     */
    private static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /**
     * FileOutputStream truncates an existing file, so a reused name holds only the new bytes; item
     * then takes the file's length as the item's size.
     */
    private File file(String name, byte[] content) throws IOException {
        File file = new File(app.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(content);
        }
        return file;
    }

    /**
     * A 40 by 30 bitmap encoded as PNG gives image pages a real picture to decode; PNG is
     * lossless, so the quality value has no effect.
     */
    private File png(String name) throws IOException {
        File file = new File(app.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /**
     * Fills the other constructor arguments the same way for every item it builds; name, path and
     * size come from the file, and only id, duration, MIME type and mediaType vary.
     */
    private static GalleryItem item(long id, File file, Integer durationMs, String mime, Integer mediaType) {
        return new GalleryItem(id, file.getName(), file.getPath(), 1600000000, file.length(), durationMs,
                null, null, null, null, mime, mediaType, 0L, 1L);
    }

    private static PagedList<GalleryItem> pagedList(List<GalleryItem> items) {
        PositionalDataSource<GalleryItem> source = new PositionalDataSource<GalleryItem>() {
            @Override
            public void loadInitial(@NonNull LoadInitialParams params, @NonNull LoadInitialCallback<GalleryItem> callback) {
                // Serves the whole list at the first load, at position 0 with the list's size as
                // the total.
                callback.onResult(items, 0, items.size());
            }

            @Override
            public void loadRange(@NonNull LoadRangeParams params, @NonNull LoadRangeCallback<GalleryItem> callback) {
                // Both ends are clamped to the list, so a range past its end is empty: with 2
                // items, start 20 and size 20 give end 2 and subList(2, 2).
                int end = Math.min(items.size(), params.startPosition + params.loadSize);
                callback.onResult(new ArrayList<>(items.subList(Math.min(params.startPosition, end), end)));
            }
        };
        // Page size 20; both executors run tasks on the calling thread, so loads and change
        // notices happen inside the call that triggers them.
        return new PagedList.Builder<>(source, 20).setNotifyExecutor(Runnable::run).setFetchExecutor(Runnable::run).build();
    }

    /** The grid screen behind the pager: keeps the results the pager reports to it. */
    public static class Grid extends Fragment {
        /**
         * Grows by one Intent per delivered result, in order; an entry is null when a result
         * carries no data.
         */
        final List<Intent> results = new ArrayList<>();

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            results.add(data);
        }
    }

    /** Opens the pager over items at the item with id, as OpenPagerRunnable does from the grid. */
    private GalleryDetailFragment open(List<GalleryItem> items, long id) {
        Fragment grid = new Grid();
        // commitNow attaches the grid at once, so its parent fragment manager is ready for the
        // transaction below.
        activity.getSupportFragmentManager().beginTransaction().add(grid, "grid").commitNow();
        GalleryDetailFragment detail = new GalleryDetailFragment(1L, pagedList(items), id, Collections.emptyList());
        // Request code 11 comes back with each result delivered to Grid.onActivityResult.
        detail.setTargetFragment(grid, 11);
        FragmentTransaction transaction = grid.getParentFragmentManager().beginTransaction();
        transaction.addToBackStack(null);
        // show commits the given transaction, so the pager is added on the back stack above the
        // grid.
        detail.show(transaction, "gallery_pager");
        // Two seconds let the dialog lay out the pager and bind the page of the requested item.
        idle(2);
        return detail;
    }

    private static View page(GalleryDetailFragment detail) {
        // currentHolder stays null until the adapter binds a page, so a null here means no page
        // was bound yet.
        GalleryDetailAdapter.FileViewHolder holder = detail.galleryDetailAdapter.currentHolder;
        assertNotNull(holder);
        return holder.itemView;
    }

    private static String text(View page, int id) {
        // Throws if the view is missing or is not a TextView, which fails the test at the lookup.
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    /**
     * Depth-first search for a TextView whose text equals text exactly and that isShown, which
     * needs it and every ancestor visible and attached; contentEquals compares characters, so
     * styled text matches too.
     */
    private static boolean showsText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.isShown()) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (showsText(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    @Test
    public void anImageOpensAsAnImagePageWithItsSize() throws IOException {
        GalleryItem image = item(11, png("beach.png"), null, "image/png", 1);
        GalleryDetailFragment detail = open(Collections.singletonList(image), 11);

        assertTrue(detail.galleryDetailAdapter.currentHolder.detailView instanceof ImageHolder);
        // getSizeText is read from the same item, so the check follows whatever format it
        // produces.
        assertTrue(text(page(detail), R.id.txt_info).endsWith(image.getSizeText()));
        // The picture gets the page's height, so Glide has a size to load it at.
        assertTrue(page(detail).findViewById(R.id.image_view).getHeight() > 0);
        // The slideshow button is expected to be visible on an image page.
        assertTrue(detail.requireView().findViewById(R.id.imgSlideShow).isShown());
        assertInfoScrollsToTags(detail);
    }

    /** The info button scrolls the info panel, down to the file's tags, into view. */
    private static void assertInfoScrollsToTags(GalleryDetailFragment detail) {
        detail.requireView().findViewById(R.id.imgMore).performClick();
        idle(1);
        // A page loading its picture lays the pager out again; the panel stays where it was.
        page(detail).requestLayout();
        idle(1);
        View tags = detail.galleryDetailAdapter.currentHolder.detailView.tagView;
        Rect shown = new Rect();
        // The same Rect is reused: txt_info only has to be partly on screen, while the tags'
        // visible height must equal their full height, so the whole tag row is in view after the
        // scroll.
        assertTrue(page(detail).findViewById(R.id.txt_info).getGlobalVisibleRect(shown) && tags.getGlobalVisibleRect(shown) && shown.height() == tags.getHeight());
    }

    @Test
    public void aPictureOfAnOddSizeKeepsItsSubScalePage() throws IOException {
        // Two sub-scale pages are kept elsewhere: this one may still be one, and stays one at each layout.
        SubScaleHolder.setInstanceCount(2);
        File file = png("icon.png");
        // Built like item, but with 30 and 40 in the two arguments after the duration, which item
        // leaves null.
        GalleryItem icon = new GalleryItem(12, file.getName(), file.getPath(), 1600000000, file.length(), null, 30, 40,
                null, null, "image/png", 1, 0L, 1L);
        GalleryDetailFragment detail = open(Collections.singletonList(icon), 12);

        assertTrue(detail.galleryDetailAdapter.currentHolder.detailView instanceof SubScaleHolder);
        assertInfoScrollsToTags(detail);
    }

    @Test
    public void aSongOpensAsAMediaPageWithItsLength() throws IOException {
        GalleryItem song = item(21, file("song.mp3", new byte[2048]), 65000, "audio/mpeg", 2);
        GalleryDetailFragment detail = open(Collections.singletonList(song), 21);

        assertTrue(detail.galleryDetailAdapter.currentHolder.detailView instanceof MediaHolder);
        // 65000 ms is 65 s, shown as 1:05, followed by two tabs and the size text.
        assertEquals("1:05\t\t" + song.getSizeText(), text(page(detail), R.id.txt_info));
    }


    @Test
    public void aPdfsPasswordDialogShowsRememberOnAtFirst() throws IOException {
        GalleryItem pdf = item(31, file("manual.pdf", "%PDF-1.4".getBytes()), null, "application/pdf", 0);
        GalleryDetailFragment detail = open(Collections.singletonList(pdf), 31);
        PdfHolder holder = (PdfHolder) detail.galleryDetailAdapter.currentHolder.detailView;

        // Clicking the second button of the page's row is expected to show an alert dialog;
        // getLatestAlertDialog returns the most recently shown one.
        holder.buttonsLayout.getChildAt(1).performClick();
        idle(1);
        // The check animation's checked half ends at 0.5, its unchecked one at its last frame.
        LottieAnimationView remember = ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.remember_toggle);
        assertEquals(0.5f, remember.getProgress(), 0.01f);
        remember.performClick();
        idle(1);
        // The tolerance is wider than for the checked state, so the check passes while the
        // animation sits near its last frame.
        assertEquals(1f, remember.getProgress(), 0.05f);
    }

    @Test
    public void aPdfPasswordAppliedWithRememberIsKeptInTheKeyStore() throws IOException {
        GalleryItem pdf = item(32, file("locked.pdf", "%PDF-1.4".getBytes()), null, "application/pdf", 0);
        GalleryDetailFragment detail = open(Collections.singletonList(pdf), 32);
        PdfHolder holder = (PdfHolder) detail.galleryDetailAdapter.currentHolder.detailView;

        // Called directly with no idle, so the test expects the entry to be stored by the time
        // applyPassword returns, keyed by the item id 32.
        holder.applyPassword("secret", true, false);
        assertEquals("secret", new KeyStore(app).lookupEntry(32).getFirst());
    }

    @Test
    public void anUnknownFileShowsItsNameExtensionAndOpenWith() throws IOException {
        GalleryItem notes = item(41, file("notes.xyz", "hello".getBytes()), null, null, 0);
        GalleryDetailFragment detail = open(Collections.singletonList(notes), 41);

        assertTrue(detail.galleryDetailAdapter.currentHolder.detailView instanceof UnknownHolder);
        View page = page(detail);
        // The name is shown without its extension, and the extension is shown on its own in
        // capitals.
        assertEquals("notes", text(page, R.id.file_name));
        assertEquals("XYZ", text(page, R.id.txt_extension));
        assertTrue(page.findViewById(R.id.txt_open_with).isShown());
    }


    @Test
    public void aVideoThatCantPlayOpensAsAnUnknownFile() throws IOException {
        GalleryItem clip = item(61, file("clip.mp4", new byte[1024]), 3000, "video/mp4", 3);
        // Set before open on an item with a video MIME type and a duration; the test expects the
        // unknown page instead of a media page.
        clip.isHidden = true;
        GalleryDetailFragment detail = open(Collections.singletonList(clip), 61);

        assertTrue(detail.galleryDetailAdapter.currentHolder.detailView instanceof UnknownHolder);
    }

    @Test
    public void theSlideshowKeepsTheScreenOnAndHintsAtRandomOrderOnce() throws IOException {
        List<GalleryItem> images = Arrays.asList(item(71, png("one.png"), null, "image/png", 1),
                item(72, png("two.png"), null, "image/png", 1));
        GalleryDetailFragment detail = open(images, 71);

        detail.requireView().findViewById(R.id.imgSlideShow).performClick();
        idle(1);

        // The slideshow runs in coroutineJob; still active after the idle means it started and had
        // not ended within that second.
        assertTrue(detail.coroutineJob.isActive());
        // Masks the keep-screen-on bit out of the dialog window's flags; a nonzero result means it
        // is set.
        assertTrue((detail.requireDialog().getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        // The hint is looked for anywhere in the dialog window's view tree, and it must be shown.
        assertTrue(showsText(detail.requireDialog().getWindow().getDecorView(), activity.getString(R.string.pref_slide_show_random_snack)));
        // Showing the hint also sets shuffle_help in the same "FileFilter" preferences setUp
        // writes to.
        assertTrue(activity.getSharedPreferences("FileFilter", 0).getBoolean("shuffle_help", false));

        // startSlideShow(false) stops the slideshow; after a second the job reports itself
        // cancelled.
        detail.viewModel.startSlideShow(false);
        idle(1);
        assertTrue(detail.coroutineJob.isCancelled());
    }

    /** The grid's list has date headers (no name) that the pager leaves out; the position reported counts them in. */
    @Test
    public void thePagerReportsTheLastPicturesPlaceInTheGridHeadersCounted() throws IOException {
        GalleryItem first = item(81, png("first.png"), null, "image/png", 1);
        GalleryItem last = item(82, png("last.png"), null, "image/png", 1);
        GalleryDetailFragment detail = open(Arrays.asList(first, last), 82);
        GalleryItem header = new GalleryItem(-1, null, null, null, null, null, null, null, null, null, null, null, 0L, 1L);
        GalleryItem header2 = new GalleryItem(-2, null, null, null, null, null, null, null, null, null, null, null, 0L, 1L);
        // Replaces the full list with headers at positions 0 and 2 that have ids -1 and -2 and no
        // name, while the pager still shows first and last.
        detail.viewModel.setAllItems(pagedList(Arrays.asList(header, first, header2, last)));

        // Pager position 1 is last; in [header, first, header2, last] that item sits at index 3,
        // the value expected below.
        detail.notifyPositionChanged(1, false);

        List<Intent> results = ((Grid) detail.getTargetFragment()).results;
        // -1 is only the fallback when the extra is missing.
        assertEquals(3, results.get(results.size() - 1).getIntExtra("selected_position", -1));
    }

    /** Brought back by the system with no items kept (the constructor's arguments are gone), the pager just closes. */
    @Test
    public void aPagerRecreatedWithoutItsItemsCloses() {
        Fragment grid = new Grid();
        activity.getSupportFragmentManager().beginTransaction().add(grid, "grid").commitNow();
        GalleryDetailFragment detail = new GalleryDetailFragment();
        detail.setTargetFragment(grid, 11);
        detail.show(grid.getParentFragmentManager(), "gallery_pager");
        idle(2);

        // show(manager, tag) adds the pager without a back stack entry; not added after two
        // seconds means the pager removed itself.
        assertFalse(detail.isAdded());
    }
}
