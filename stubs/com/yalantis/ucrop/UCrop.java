// Stand-in for com.yalantis.ucrop.UCrop of the uCrop library (the registry serves only 2.2.0, built on
// the pre-AndroidX support library). uCrop opens its own crop screen; this stand-in has none: start()
// reads the source picture, scales it down to the options' max bitmap size, writes it to the
// destination with the options' format and quality, and hands the result back to the activity's
// onActivityResult under REQUEST_CROP (69), as uCrop's screen does when the user accepts the frame.
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;

public class UCrop {
    public static final int REQUEST_CROP = 69;
    public static final int RESULT_ERROR = 96;
    public static final String EXTRA_OUTPUT_URI = "com.yalantis.ucrop.OutputUri";
    public static final String EXTRA_ERROR = "com.yalantis.ucrop.Error";

    private final Uri source;
    private final Uri destination;
    private Options options = new Options();

    private UCrop(Uri source, Uri destination) {
        this.source = source;
        this.destination = destination;
    }

    public static UCrop of(Uri source, Uri destination) {
        return new UCrop(source, destination);
    }

    public UCrop withOptions(Options options) {
        this.options = options;
        return this;
    }

    public static Uri getOutput(Intent intent) {
        return intent.getParcelableExtra(EXTRA_OUTPUT_URI);
    }

    public void start(final Activity activity) {
        int resultCode;
        Intent data = new Intent();
        try {
            crop(activity);
            resultCode = Activity.RESULT_OK;
            data.putExtra(EXTRA_OUTPUT_URI, destination);
        } catch (Exception e) {
            resultCode = RESULT_ERROR;
            data.putExtra(EXTRA_ERROR, e);
        }
        final int code = resultCode;
        final Intent result = data;
        // Delivered later on the main thread, as an activity result is.
        new Handler(Looper.getMainLooper()).post(() -> deliver(activity, code, result));
    }

    private void crop(Activity activity) throws Exception {
        Bitmap bitmap;
        try (InputStream in = activity.getContentResolver().openInputStream(source)) {
            bitmap = BitmapFactory.decodeStream(in);
        }
        if (bitmap == null) throw new IllegalArgumentException("Cannot decode " + source);
        int max = options.maxBitmapSize;
        int longest = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (max > 0 && longest > max) {
            float scale = max / (float) longest;
            bitmap = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                    Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
        }
        // A file:// destination is written directly, as uCrop does; other schemes go through the resolver.
        try (OutputStream out = "file".equals(destination.getScheme()) ? new FileOutputStream(destination.getPath())
                : activity.getContentResolver().openOutputStream(destination)) {
            bitmap.compress(options.compressFormat, options.compressQuality, out);
        }
    }

    private static void deliver(Activity activity, int resultCode, Intent data) {
        try {
            Method method = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
            method.setAccessible(true);
            method.invoke(activity, REQUEST_CROP, resultCode, data);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public static class Options {
        int maxBitmapSize;
        Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.JPEG;
        int compressQuality = 90;
        boolean freeStyleCropEnabled;

        public void setCropFrameColor(int color) {
        }

        public void setToolbarColor(int color) {
        }

        public void setCropGridColor(int color) {
        }

        public void setRootViewBackgroundColor(int color) {
        }

        public void setStatusBarColor(int color) {
        }

        public void setLogoColor(int color) {
        }

        public void setToolbarWidgetColor(int color) {
        }

        public void setFreeStyleCropEnabled(boolean enabled) {
            this.freeStyleCropEnabled = enabled;
        }

        public void setMaxBitmapSize(int maxBitmapSize) {
            this.maxBitmapSize = maxBitmapSize;
        }

        public void setCompressionFormat(Bitmap.CompressFormat format) {
            this.compressFormat = format;
        }

        public void setCompressionQuality(int quality) {
            this.compressQuality = quality;
        }
    }
}
