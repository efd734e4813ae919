/*
 * Checks three media jobs against MediaProvider, registered under the media authority over a
 * Pictures folder in external storage. Before each test, setUp writes a single 40 by 30 PNG into
 * that folder. Each test looks up the picture's MediaStore row by path. It then either opens the
 * picture's content URI in EditImage or hosts a secondary gallery in GalleNor and calls its delete
 * or rename, pressing the dialog's OK as a user would. Results are checked on disk and by querying
 * the picture's content URI again, with waitFor pumping the main looper until background work has
 * posted back.
 */
package com.gallenor.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.android.providers.media.MediaProvider;
import com.gallenor.EditImage;
import com.gallenor.GalleNor;
import com.gallenor.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.Collections;
import java.util.function.BooleanSupplier;

import app.gallery.model.GalleryItem;
import app.gallery.ui.GalleryFragment;
import app.gallery.ui.SecondaryGalleryFragment;
import ja.burhanrashid52.photoeditor.PhotoEditorView;

/**
 * The jobs that read or change a file through the MediaStore: a picture edited by its
 * content://media URI, and the grid's delete and rename of a file.
 */
@RunWith(RobolectricTestRunner.class)
public class MediaStoreTest {
    private Application app;
    /**
     * The PNG written by setUp; tests compare both the file system and the MediaStore row against
     * it.
     */
    private File picture;

    @Before
    public void setUp() throws IOException {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // intro_shown is stored so the GalleNor built in grid opens the main window instead of
        // going to the intro.
        app.getSharedPreferences("FileFilter", 0).edit().putBoolean("intro_shown", true).commit();
        File folder = new File(Environment.getExternalStorageDirectory(), "Pictures");
        folder.mkdirs();
        picture = new File(folder, "beach.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // A blank 40 by 30 bitmap gives a real PNG whose proportions the edit test checks.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // pictureId relies on the provider, rooted at this folder, listing the picture's path.
        MediaProvider.setRoot(folder);
        Robolectric.setupContentProvider(MediaProvider.class, "media");
    }

    /** The picture's MediaStore id. */
    private long pictureId() {
        try (Cursor cursor = app.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[] {"_id"}, "_data=?", new String[] {picture.getAbsolutePath()}, null)) {
            // No row with the picture's path fails the test here rather than yielding a default
            // id.
            assertTrue(cursor.moveToFirst());
            return cursor.getLong(0);
        }
    }

    private GalleryItem pictureItem() {
        // Builds the grid's model of the picture from its real MediaStore id and file facts; the
        // modification time goes from milliseconds to seconds, so 1600000000000 becomes
        // 1600000000, and 30 and 40 mirror the bitmap's sizes.
        return new GalleryItem(pictureId(), picture.getName(), picture.getPath(), (int) (picture.lastModified() / 1000),
                picture.length(), null, 30, 40, null, null, "image/png", 1, 0L, null);
    }

    /** Runs the main looper until done holds, waiting for what background work posts to it. */
    private static void waitFor(BooleanSupplier done) {
        // At most 100 rounds of one virtual second each, so a condition that never holds ends the
        // wait instead of hanging; callers assert afterwards.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            // poll blocks the test thread up to 100 ms for a message another thread posts, giving
            // background work that has not yet posted time to catch up.
            if (!done.getAsBoolean()) ((ShadowPausedLooper) Shadow.extract(Looper.getMainLooper())).poll(100);
        }
    }

    /**
     * Clicks the positive button of the most recent dialog; the cast expects it to be an AppCompat
     * AlertDialog.
     */
    private static void pressOk() {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void anEditOfAMediaStorePictureOpensItInTheEditor() {
        Uri uri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(pictureId()));
        Intent edit = new Intent(Intent.ACTION_EDIT).setDataAndType(uri, "image/png").setPackage(app.getPackageName());
        assertEquals(EditImage.class.getName(), app.getPackageManager().resolveActivity(edit, 0).activityInfo.name);

        EditImage editor = Robolectric.buildActivity(EditImage.class, edit).setup().get();
        // One idle lets the editor show its dialog before pressOk looks for it.
        shadowOf(Looper.getMainLooper()).idle();
        pressOk(); // the two steps, explained
        waitFor(() -> {
            PhotoEditorView view = editor.findViewById(R.id.photoEditorView);
            return view != null && view.getSource().getDrawable() != null;
        });

        PhotoEditorView view = editor.findViewById(R.id.photoEditorView);
        assertNotNull(view);
        Drawable shown = view.getSource().getDrawable();
        assertNotNull(shown);
        // The picture's own shape, 40 by 30, scaled to the screen.
        assertEquals(shown.getIntrinsicWidth() * 30, shown.getIntrinsicHeight() * 40);
        // The editor stays open, so loading the picture by its MediaStore URI did not end it.
        assertFalse(editor.isFinishing());
    }

    /**
     * Hosts a secondary gallery over images with an empty query in GalleNor's container by hand,
     * bypassing GalleNor's own navigation.
     */
    private GalleryFragment grid() {
        GalleNor activity = Robolectric.buildActivity(GalleNor.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // The quick finder over pictures, hosted as navigate hosts it after its check.
        SecondaryGalleryFragment grid = new SecondaryGalleryFragment();
        Bundle args = new Bundle();
        args.putString("query", "");
        args.putString("type", "IMAGES");
        grid.setArguments(args);
        // commitNow applies the replace synchronously, so the fragment's views exist when the
        // following idle lets its loading run.
        activity.getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container_view, grid, "fragment").commitNow();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return grid;
    }

    @Test
    public void deletingAFileInTheGridRemovesItFromTheFolderAndTheMediaStore() {
        GalleryItem item = pictureItem();
        GalleryFragment grid = grid();

        // The delete asks for confirmation first; nothing is removed until OK is pressed.
        grid.deleteSelected(Collections.singletonList(item));
        pressOk();
        // Waits only for the file to vanish; the MediaStore row is checked after.
        waitFor(() -> !picture.exists());

        assertFalse(picture.exists());
        // Querying the item's own content URI must give no rows once its row is gone.
        try (Cursor cursor = app.getContentResolver().query(item.getUriForType(null), null, null, null, null)) {
            assertEquals(0, cursor.getCount());
        }
    }

    @Test
    public void renamingAFileInTheGridRenamesItInTheFolderAndTheMediaStore() {
        GalleryItem item = pictureItem();
        GalleryFragment grid = grid();
        File renamed = new File(picture.getParentFile(), "sunset.png");

        grid.renameFile(item);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The first EditText found depth first gets the new name without an extension; the
        // expected sunset.png shows the original extension is kept.
        editText(dialog.getWindow().getDecorView()).setText("sunset");
        pressOk();
        // Waits on the MediaStore row's display name rather than the file, then checks both.
        waitFor(() -> {
            try (Cursor cursor = app.getContentResolver().query(item.getUriForType(null), new String[] {"_display_name"}, null, null, null)) {
                return cursor.moveToFirst() && renamed.getName().equals(cursor.getString(0));
            }
        });

        assertTrue(renamed.exists());
        assertFalse(picture.exists());
        try (Cursor cursor = app.getContentResolver().query(item.getUriForType(null),
                new String[] {"_display_name", "_data"}, null, null, null)) {
            assertTrue(cursor.moveToFirst());
            assertEquals(renamed.getName(), cursor.getString(0));
            // The _data path must follow the rename too, not only the display name.
            assertEquals(renamed.getAbsolutePath(), cursor.getString(1));
        }
    }

    /**
     * Depth-first search returning the first EditText under view, or null when there is none.
     */
    private static EditText editText(View view) {
        if (view instanceof EditText) return (EditText) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = editText(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
