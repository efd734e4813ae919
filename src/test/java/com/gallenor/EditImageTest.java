package com.gallenor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ContentUris;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gallenor.start.MediaFolderProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.gallery.util.SettingsStore;

/**
 * The image editor as the detail screen's EDIT intent opens it: a stroke drawn on the picture,
 * undo and redo, and the copy saved beside the original.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditImageTest {

    /** MediaStore with the picture's bytes behind its content URI. */
    public static class PictureProvider extends MediaFolderProvider {
        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            try (android.database.Cursor cursor = query(uri, new String[]{"_data"}, null, null, null)) {
                if (cursor == null || !cursor.moveToFirst()) throw new FileNotFoundException(uri.toString());
                return ParcelFileDescriptor.open(new File(cursor.getString(0)), ParcelFileDescriptor.MODE_READ_ONLY);
            }
        }
    }

    private Application app;
    private File folder;
    private Uri picture;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        folder = new File(Environment.getExternalStorageDirectory(), "Pictures");
        folder.mkdirs();
        File file = new File(folder, "photo.jpg");
        Bitmap white = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        white.eraseColor(Color.WHITE);
        try (FileOutputStream out = new FileOutputStream(file)) {
            white.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        Robolectric.setupContentProvider(PictureProvider.class, "media");
        MediaFolderProvider.clear();
        picture = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, MediaFolderProvider.addFile(file));
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 150 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    /** The editor on the picture: the two-step notice confirmed, the crop taken, the picture shown. */
    private EditImage openEditor(boolean answerSaveQuestion) throws InterruptedException {
        if (answerSaveQuestion) {
            // Answered earlier: save beside the original, don't open the copy afterwards.
            PreferenceManager.getDefaultSharedPreferences(app).edit()
                    .putBoolean(app.getString(R.string.saf2_mode), false)
                    .putBoolean(app.getString(R.string.focus_edit_directory), false).commit();
        }
        Intent edit = new Intent(Intent.ACTION_EDIT, picture).setClass(app, EditImage.class);
        EditImage editor = Robolectric.buildActivity(EditImage.class, edit).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> editor.findViewById(R.id.photoEditorView) != null && source(editor).getDrawable() != null);
        assertNotNull(source(editor).getDrawable());
        return editor;
    }

    private static ImageView source(EditImage editor) {
        return (ImageView) ((ViewGroup) editor.findViewById(R.id.photoEditorView)).getChildAt(0);
    }

    /** Picks the brush and draws a line across the middle of the picture. */
    private static void drawLine(EditImage editor) {
        RecyclerView tools = editor.findViewById(R.id.rvConstraintTools);
        tools.findViewHolderForAdapterPosition(0).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup photo = editor.findViewById(R.id.photoEditorView);
        View layer = photo.getChildAt(1);
        ImageView source = source(editor);
        float y = source.getTop() + source.getHeight() / 2f;
        float left = source.getLeft() + source.getWidth() * 0.2f;
        float right = source.getLeft() + source.getWidth() * 0.8f;
        long time = SystemClock.uptimeMillis();
        layer.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, left, y, 0));
        for (int i = 1; i <= 10; i++) {
            layer.dispatchTouchEvent(MotionEvent.obtain(time, time + i, MotionEvent.ACTION_MOVE, left + (right - left) * i / 10f, y, 0));
        }
        layer.dispatchTouchEvent(MotionEvent.obtain(time, time + 11, MotionEvent.ACTION_UP, right, y, 0));
    }

    private static void click(EditImage editor, int id) {
        editor.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The saved copy, once the editor has written it. */
    private Bitmap saved() throws InterruptedException {
        File copy = new File(folder, "photo" + app.getString(R.string.edited) + ".jpg");
        waitFor(copy::exists);
        assertTrue(copy.getPath(), copy.exists());
        return BitmapFactory.decodeFile(copy.getPath());
    }

    private static boolean darkAt(Bitmap bitmap, float x, float y) {
        int pixel = bitmap.getPixel((int) (bitmap.getWidth() * x), (int) (bitmap.getHeight() * y));
        return Color.red(pixel) < 100 && Color.green(pixel) < 100 && Color.blue(pixel) < 100;
    }

    @Test
    public void drawnStrokeIsSavedInACopyBesideThePicture() throws Exception {
        EditImage editor = openEditor(true);
        drawLine(editor);
        click(editor, R.id.imgSave);
        Bitmap copy = saved();
        assertTrue(darkAt(copy, 0.5f, 0.5f));
        assertFalse(darkAt(copy, 0.5f, 0.1f));
        // The original stays as it was.
        assertFalse(darkAt(BitmapFactory.decodeFile(new File(folder, "photo.jpg").getPath()), 0.5f, 0.5f));
        waitFor(editor::isFinishing);
        assertTrue(editor.isFinishing());
    }

    @Test
    public void undoneStrokeIsNotSaved() throws Exception {
        EditImage editor = openEditor(true);
        drawLine(editor);
        click(editor, R.id.imgUndo);
        click(editor, R.id.imgSave);
        assertFalse(darkAt(saved(), 0.5f, 0.5f));
    }

    @Test
    public void redoneStrokeIsSaved() throws Exception {
        EditImage editor = openEditor(true);
        drawLine(editor);
        click(editor, R.id.imgUndo);
        click(editor, R.id.imgRedo);
        click(editor, R.id.imgSave);
        assertTrue(darkAt(saved(), 0.5f, 0.5f));
    }

    @Test
    public void firstSaveAsksOnceAndKeepsTheAnswerInTheEditorSettings() throws Exception {
        EditImage editor = openEditor(false);
        drawLine(editor);
        click(editor, R.id.imgSave);
        AlertDialog question = (AlertDialog) ShadowDialog.getLatestDialog();
        question.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        SettingsStore settings = new SettingsStore(app);
        // The answer is what the image editor settings show and what the next save reads.
        assertFalse(settings.getBoolean(R.string.saf2_mode, true));
        assertFalse(settings.getBoolean(R.string.focus_edit_directory, true));
        assertTrue(darkAt(saved(), 0.5f, 0.5f));
    }
}
