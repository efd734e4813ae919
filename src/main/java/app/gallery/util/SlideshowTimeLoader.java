/*
 * Reads the slideshow page time once for AppConfig's Lazy. A remote value of 0 or less, which
 * includes an unset key, becomes 1500.
 */
package app.gallery.util;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

public final class SlideshowTimeLoader extends kotlin.jvm.internal.Lambda<Long> implements kotlin.jvm.functions.Function0<Long> {
    public static final SlideshowTimeLoader INSTANCE = new SlideshowTimeLoader();

    @Override
    public Long invoke() {
        AppConfig appConfig = AppConfig.INSTANCE;
        long longValue = FirebaseRemoteConfig.getInstance().getLong("slideshow_page_time");
        return longValue <= 0L ? 1500L : longValue;
    }

    public SlideshowTimeLoader() {
        super(0);
    }
}
