/*
 * Runs the app end to end as a manual tool that asserts nothing. It resolves the manifest's
 * launcher activity and can first copy a media folder into external storage and register
 * MediaProvider over it. Each pass then follows an activity the current one started. When none was
 * started, it prints the screen's visible texts and any showing dialog and writes a PNG; on the
 * intro it presses the intro button and goes round again. The walk stops after six saved screens
 * or after a screen that is not an intro with that button. startActivity, followStarted and idle
 * share the paused main looper, and each lifecycle step is idled before the next intent is read.
 */
package com.gallenor.start;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.providers.media.MediaProvider;

import org.junit.Assume;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * The start: runs the app as a user would, under Robolectric. It starts the Application and the
 * launcher activity named in the manifest, offers the media files of a folder through MediaStore,
 * follows the screens the app opens (the intro on a first run, then the main window), prints each
 * screen's texts and saves a PNG of it.
 *
 * <pre>mvn -B -o test -Dtest=AppStart -Dgallenor.media=FOLDER [-Dgallenor.out=target/start] [-Dgallenor.intro=skip]</pre>
 *
 * Without -Dgallenor.media (or -Dgallenor.start) the test is skipped, so `mvn test` passes over it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h731dp-xxhdpi")
public class AppStart {

    @Test
    public void start() throws Exception {
        String media = System.getProperty("gallenor.media");
        // An assumption rather than an assertion: without either property JUnit marks the test
        // skipped, not failed.
        Assume.assumeTrue("start with -Dgallenor.media=FOLDER", media != null || System.getProperty("gallenor.start") != null);
        // Output defaults to target/start relative to the working directory; mkdirs leaves an
        // existing folder as it is.
        File out = new File(System.getProperty("gallenor.out", "target/start"));
        out.mkdirs();

        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Media are offered before any activity starts, so the app's first MediaStore query
        // already sees them.
        if (media != null) offerMedia(new File(media));
        if ("skip".equals(System.getProperty("gallenor.intro"))) {
            // A user who went through the intro before (PrefsStore keeps "intro_shown" in "FileFilter").
            app.getSharedPreferences("FileFilter", 0).edit().putBoolean("intro_shown", true).commit();
        }

        // The launcher is looked up from the manifest by MAIN plus LAUNCHER within the app's own
        // package, so the walk starts where a home screen would.
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        ResolveInfo launcher = app.getPackageManager().resolveActivity(launch, 0);
        // The resolved class name is written into the intent because startActivity loads the class
        // named by the intent's component.
        launch.setClassName(app, launcher.activityInfo.name);
        Activity activity = startActivity(launch);
        // Counts saved screens only; following a started activity does not raise it, so a chain of
        // hand-offs does not use up the six.
        int screen = 0;
        // Follow the screens the app opens itself; on the intro, press its button as a user would.
        while (screen < 6) {
            // A started activity takes precedence: a screen that has already handed off, as
            // GalleNor does on a first run, is not saved.
            Activity next = followStarted(activity);
            if (next != null) {
                activity = next;
                continue;
            }
            show(activity, new File(out, "screen" + (++screen) + ".png"));
            // The button id is resolved by name through the app's resources rather than a compiled
            // R constant.
            View button = activity.findViewById(app.getResources().getIdentifier("btn_intro", "id", app.getPackageName()));
            // Only the intro is clicked through, recognised by a class name containing Intro; any
            // other screen, or an intro without the button, ends the walk after its screenshot.
            if (button == null || activity.getClass().getName().indexOf("Intro") < 0) break;
            button.performClick();
            idle();
        }
    }

    /**
     * Copies the folder's regular files, not subfolders, into a same-named folder under external
     * storage, then points MediaProvider at that copy and registers it under the media authority.
     */
    private static void offerMedia(File folder) throws IOException {
        File[] files = folder.listFiles();
        // listFiles returns null for a missing path or a non-directory, so both fail here with a
        // message naming the folder.
        if (files == null) throw new IOException("not a folder: " + folder);
        File target = new File(Environment.getExternalStorageDirectory(), folder.getName());
        target.mkdirs();
        for (File f : files) {
            if (!f.isFile()) continue;
            File copy = new File(target, f.getName());
            Files.copy(f.toPath(), copy.toPath(), StandardCopyOption.REPLACE_EXISTING);
            // Files.copy without COPY_ATTRIBUTES does not carry the modification time over, so it
            // is set afterwards to match the source file.
            copy.setLastModified(f.lastModified());
            System.out.println("media: " + copy);
        }
        MediaProvider.setRoot(target);
        Robolectric.setupContentProvider(MediaProvider.class, "media");
    }

    /**
     * Starts whatever class the intent's component names; the cast holds for the intents that
     * reach here, the manifest launcher and activities the app itself started.
     */
    private static Activity startActivity(Intent intent) throws ClassNotFoundException {
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        // As on a device, an activity that finishes in onCreate goes no further (no start, no resume).
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).create();
        if (!controller.get().isFinishing()) controller.start().postCreate(null).resume().visible();
        idle();
        return controller.get();
    }

    /**
     * Checks the current activity's shadow first and then the application's, since an activity can
     * be started from either context. Each call takes the intent off the shadow's queue, so it is
     * followed once. Returns null when neither recorded an intent with a component.
     */
    private static Activity followStarted(Activity activity) throws ClassNotFoundException {
        Intent started = shadowOf(activity).getNextStartedActivity();
        if (started == null) started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (started == null || started.getComponent() == null) return null;
        System.out.println("-- " + activity.getClass().getName() + " opens " + started.getComponent().getClassName());
        return startActivity(started);
    }

    /**
     * Five steps of 600 ms advance the main looper three seconds of virtual time in all.
     */
    private static void idle() {
        for (int i = 0; i < 5; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600));
        }
    }

    /**
     * Prints the screen's texts, then those of the latest dialog while it still shows, then draws
     * the decor view onto a white bitmap and writes it as a PNG.
     */
    private static void show(Activity activity, File png) throws IOException {
        System.out.println("== screen: " + activity.getClass().getName() + (activity.isFinishing() ? " (finishing)" : ""));
        View root = activity.getWindow().getDecorView();
        printTexts(root, "  ");
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("== dialog:");
            printTexts(dialog.getWindow().getDecorView(), "  ");
        }
        // A view that was never laid out has size zero, and createBitmap rejects a zero width or
        // height, so both are held at 1 or more.
        int w = Math.max(root.getWidth(), 1), h = Math.max(root.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // White is painted first so transparent parts of the window come out white in the PNG.
        canvas.drawColor(Color.WHITE);
        root.draw(canvas);
        try (FileOutputStream stream = new FileOutputStream(png)) {
            // PNG is lossless, so the encoder ignores the quality value of 100.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("== saved " + png.getAbsolutePath());
    }

    private static void printTexts(View view, String indent) {
        // A view that is not VISIBLE hides its whole subtree, so both INVISIBLE and GONE return
        // before their children are visited.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            // Empty texts are left out; every text prints at the same indent, as children receive
            // it unchanged.
            if (text != null && text.length() > 0) System.out.println(indent + text);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) printTexts(group.getChildAt(i), indent);
        }
    }
}
