/*
 * Drives EditImage as an ACTION_EDIT intent for a media store picture would. setUp writes a red 64
 * by 48 PNG into the external Pictures folder, roots MediaProvider there and stores one preference
 * answer. openEditor looks up the picture's row, builds the activity, accepts the first dialog and
 * waits until the tools list and the picture are shown. The tests then apply a filter and save,
 * work in the BrowseRawFragment the save opens, or hand the editor an empty permission result.
 * waitFor advances the paused main looper and polls between checks for messages posted by other
 * threads.
 */
package com.gallenor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.android.providers.media.MediaProvider;

import ja.burhanrashid52.photoeditor.PhotoEditorView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedLooper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.gallery.databinding.BaseMainBinding;
import app.gallery.model.FileName;
import app.ui.browseraw.BrowseRawFragment;
import app.ui.browseraw.FileBrowserAdapter;

/**
 * The image editor as another app opens it (ACTION_EDIT of a picture in the MediaStore): the two
 * steps explained, the picture taken in, one tool (a filter), and the save beside the original;
 * and the raw folder browser its save opens when asked to.
 */
@RunWith(RobolectricTestRunner.class)
public class EditImageTest {
    private Application app;
    private File pictures;

    @Before
    public void setUp() throws IOException {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        pictures = new File(Environment.getExternalStorageDirectory(), "Pictures");
        // mkdirs returns false when the folder already exists, so an existing directory is
        // accepted too.
        assertTrue(pictures.mkdirs() || pictures.isDirectory());
        Bitmap red = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        // A solid color gives a valid picture for the decoder.
        red.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(new File(pictures, "beach.png"))) {
            red.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        MediaProvider.setRoot(pictures);
        Robolectric.buildContentProvider(MediaProvider.class).create("media");
        // The settings were answered once (else the first save asks); a saved edit closes the editor.
        app.getSharedPreferences(app.getPackageName() + "_preferences", 0).edit()
                .putBoolean(app.getString(R.string.focus_edit_directory), false).commit();
    }

    /** Idles the main looper until done, waiting for the posts of background work in between. */
    private static void waitFor(BooleanSupplier done) {
        ShadowPausedLooper main = (ShadowPausedLooper) shadowOf(Looper.getMainLooper());
        for (int i = 0; i < 100; i++) {
            main.idleFor(Duration.ofMillis(500));
            if (done.getAsBoolean()) return;
            main.poll(1000);
        }
    }

    /**
     * Measuring and laying out the list at 1000 by 300 makes it create view holders, without which
     * findViewHolderForAdapterPosition returns null.
     */
    private static void click(RecyclerView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 1000, 300);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** ACTION_EDIT of the picture as another app sends it; past the two steps' explanation, with the picture shown. */
    private EditImage openEditor() throws IOException {
        Uri uri;
        // Looks up the row by _data, the path the provider indexed, to get its id.
        try (android.database.Cursor cursor = app.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[] {"_id"}, "_data=?", new String[] {new File(pictures, "beach.png").getAbsolutePath()}, null)) {
            assertTrue(cursor.moveToFirst());
            // The content URI the editor receives is the images collection with that id appended.
            uri = android.content.ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, cursor.getLong(0));
        }
        // setClass makes the intent explicit, so Robolectric builds EditImage for it.
        Intent edit = new Intent(Intent.ACTION_EDIT).setDataAndType(uri, "image/*").setClass(app, EditImage.class);
        EditImage editor = Robolectric.buildActivity(EditImage.class, edit).setup().get();
        // Waits for the first dialog, the steps' explanation.
        waitFor(() -> ShadowDialog.getLatestDialog() != null);

        // The two steps explained: OK opens the cropper, whose result brings in the editing screen.
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> editor.findViewById(R.id.rvConstraintTools) != null);
        // The cropper's result leaves the editor open.
        assertFalse(editor.isFinishing());
        PhotoEditorView picture = editor.findViewById(R.id.photoEditorView);
        // The picture is loaded once its source view holds a drawable.
        waitFor(() -> picture.getSource().getDrawable() != null);
        return editor;
    }

    @Test
    public void anEditedPictureIsSavedBesideItsOriginal() throws IOException {
        EditImage editor = openEditor();
        // The filter tool, then the first filter.
        click(editor.findViewById(R.id.rvConstraintTools), 3);
        click(editor.findViewById(R.id.rvFilterView), 1);

        editor.findViewById(R.id.imgSave).performClick();
        // The save goes beside the original: "beach" plus the edited label plus ".jpg" in the same
        // folder.
        File saved = new File(pictures, "beach" + app.getString(R.string.edited) + ".jpg");
        waitFor(saved::exists);
        // decodeFile returns null for a file that is not a readable image.
        assertNotNull(BitmapFactory.decodeFile(saved.getPath()));
    }

    private static BaseMainBinding binding(BrowseRawFragment browser) {
        // DataBindingUtil.getBinding returns the binding already attached to the fragment's root
        // view.
        return DataBindingUtil.getBinding(browser.requireView());
    }

    private static List<String> names(BrowseRawFragment browser) {
        List<String> names = new ArrayList<>();
        // The names come from the adapter's current list, which is what the browser shows.
        for (FileName name : ((FileBrowserAdapter) binding(browser).recyclerBrowse.getAdapter()).getCurrentList()) names.add(name.name);
        return names;
    }

    @Test
    public void theRawBrowserOpensFromTheSaveAndMakesAFolder() throws IOException {
        File trips = new File(pictures, "Trips");
        assertTrue(trips.mkdir());
        // A file inside Trips, so entering it can be seen in the listing.
        assertTrue(new File(trips, "notes.txt").createNewFile());
        // Saving asks for a folder in the raw browser.
        app.getSharedPreferences(app.getPackageName() + "_preferences", 0).edit()
                .putBoolean(app.getString(R.string.saf2_mode), true).commit();
        EditImage editor = openEditor();
        editor.findViewById(R.id.imgSave).performClick();
        // The save opens the browser as a fragment tagged "browse".
        waitFor(() -> editor.getSupportFragmentManager().findFragmentByTag("browse") != null);
        BrowseRawFragment browser = (BrowseRawFragment) editor.getSupportFragmentManager().findFragmentByTag("browse");
        // The listing loads from another thread, so it is polled for.
        waitFor(() -> names(browser).contains("Trips"));
        // The listing is the message if the check fails.
        assertTrue(names(browser).toString(), names(browser).contains("beach.png"));

        // Into the subfolder and back.
        click(binding(browser).recyclerBrowse, names(browser).indexOf("Trips"));
        waitFor(() -> names(browser).contains("notes.txt"));
        // The view model's directory follows into the subfolder.
        assertEquals(trips, browser.viewModel.getDirectory().getValue());
        // Back in the dialog goes up one folder rather than closing it.
        browser.requireDialog().onBackPressed();
        waitFor(() -> names(browser).contains("Trips"));
        assertEquals(pictures, browser.viewModel.getDirectory().getValue());

        // A new folder, then undone from its notice.
        binding(browser).btnFolder.performClick();
        // Waits until the newest dialog is the one with a name field.
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.fileName) != null);
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        ((TextView) ask.findViewById(R.id.fileName)).setText("Summer");
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        File summer = new File(pictures, "Summer");
        waitFor(summer::isDirectory);
        assertTrue(summer.isDirectory());
        waitFor(() -> binding(browser).coordinator.findViewById(com.google.android.material.R.id.snackbar_action) != null);
        View undo = binding(browser).coordinator.findViewById(com.google.android.material.R.id.snackbar_action);
        // The notice's action carries the action_again label.
        assertEquals(app.getString(R.string.action_again), ((TextView) undo).getText().toString());
        // Its action removes the new folder, and the browser stays in Pictures.
        undo.performClick();
        waitFor(() -> !summer.exists());
        assertFalse(summer.exists());
        assertEquals(pictures, browser.viewModel.getDirectory().getValue());
    }

    /** A permission request the user leaves without an answer comes back empty; the editor stays open. */
    @Test
    public void anUnansweredPermissionRequestLeavesTheEditorOpen() throws IOException {
        EditImage editor = openEditor();
        // Empty permission and result arrays, as a request left unanswered returns them.
        editor.onRequestPermissionsResult(52, new String[0], new int[0]);
        assertFalse(editor.isFinishing());
    }
}
