package app.gallery.util;

import android.os.Build;

/** Whether the device runs API 24 or later. */
public final class SdkVersion {
    // API 24 is Android Nougat (7.0.x)
    public static final boolean supportsApi24 = Build.VERSION.SDK_INT >= 24;
}
