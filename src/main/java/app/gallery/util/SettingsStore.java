package app.gallery.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;

import androidx.appcompat.app.AppCompatDelegate;

import app.media.filetype.Quality;

import com.gallenor.R;

import java.util.Objects;
import java.util.Set;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * The container of the app settings.
 */
public final class SettingsStore {

    /** The context to get string resources. */
    public final Context context;

    /** The wrapper of shared preferences. */
    public final Lazy<SharedPreferences> preferences;

    public SettingsStore(Context context) {
        this.context = context;
        // Preferences open on first use through the application context; the file name is the
        // package name plus "_preferences", the default shared preferences name.
        preferences = LazyKt.lazy(() -> {
            Context applicationContext = this.context.getApplicationContext();
            return applicationContext.getSharedPreferences(applicationContext.getPackageName() + "_preferences", Context.MODE_PRIVATE);
        });
    }

    /** Checks if any of the specified keys is recorded. */
    public final boolean checkAnyKey(int... keyRes) {
        // Stops at the first recorded key; no arguments yields false.
        for (int key : keyRes) {
            if (getPreferences().contains(context.getString(key))) {
                return true;
            }
        }
        return false;
    }

    /** The night mode from the theme setting. */
    public final int getThemeMode() {
        SharedPreferences prefs = getPreferences();
        String theme = prefs.getString(context.getString(R.string.key_theme), null);
        if (Objects.equals(theme, context.getString(R.string.value_follow_system))) {
            return AppCompatDelegate.MODE_NIGHT_YES;
        }
        if (Objects.equals(theme, context.getString(R.string.value_battery))) {
            return AppCompatDelegate.MODE_NIGHT_NO;
        }
        // From Android 10 on, any other or missing theme value follows the system.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM;
        }
        Resources resources = context.getResources();
        // Below Android 10, the current night bit is mapped; an undefined bit falls back to
        // battery-based auto mode.
        int nightMode = resources.getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        if (nightMode == Configuration.UI_MODE_NIGHT_NO) {
            return AppCompatDelegate.MODE_NIGHT_NO;
        }
        if (nightMode == Configuration.UI_MODE_NIGHT_YES) {
            return AppCompatDelegate.MODE_NIGHT_YES;
        }
        return AppCompatDelegate.MODE_NIGHT_AUTO_BATTERY;
    }

    /** Reads a boolean setting by its key resource. */
    public final boolean getBoolean(int keyRes, boolean defaultValue) {
        return getPreferences().getBoolean(context.getString(keyRes), defaultValue);
    }

    /** Reads a boolean setting by its key resource (the name some callers use). */
    public final boolean getBoolean3(int keyRes, boolean defaultValue) {
        return getBoolean(keyRes, defaultValue);
    }

    /** Stores the cache size setting, in megabytes as the settings list gives it. */
    public final void setCacheSize(String size) {
        getPreferences().edit().putString(context.getString(R.string.key_cache_size), size).apply();
    }

    /** The cache size from settings. */
    public final long getCacheSizeBytes() {
        String size = getPreferences().getString(context.getString(R.string.key_cache_size), "500");
        Objects.requireNonNull(size);
        // Stored in megabytes and halved: the default "500" gives 500 * 1,000,000 / 2 =
        // 250,000,000 bytes. Non-numeric text throws NumberFormatException.
        return Integer.parseInt(size) * 1000L * 1000 /* MB */ / 2;
    }

    /** Checks if the file type is allowed in settings; true when nothing is set. */
    public final boolean isTypeAllowed(String type) {
        Set<String> types = getPreferences().getStringSet(context.getString(R.string.key_allowed_types), null);
        // Only a missing set allows every type; an empty saved set allows none.
        return types != null ? types.contains(type) : true;
    }

    /** The quality setting. */
    public final Quality getQuality() {
        String medium = context.getString(R.string.key_medium);
        String quality = getPreferences().getString(context.getString(R.string.key_quality), medium);
        // valueOf throws IllegalArgumentException if the stored text names no Quality constant.
        return Quality.valueOf(quality != null ? quality : medium);
    }

    /** The concurrency setting. */
    public final int getConcurrency() {
        String concurrency = getPreferences().getString(context.getString(R.string.key_concurrency), "1");
        // Non-numeric text throws NumberFormatException; no bound is applied, so "0" is returned
        // as is.
        return concurrency != null ? Integer.parseInt(concurrency) : 1;
    }

    /** If auto clean setting is enabled. */
    public final boolean isAutoCleanEnabled() {
        return getBoolean(R.string.key_midnight_clean, true);
    }

    /** The cache time setting, given in minutes, in milliseconds. */
    public final long getMaxAgeMillis() {
        String total = getPreferences().getString(context.getString(R.string.key_cache_time_total), "30");
        Objects.requireNonNull(total);
        // Minutes to milliseconds: the default "30" gives 30 * 60 * 1000 = 1,800,000 ms.
        return Integer.parseInt(total) * 60 * 1000L;
    }

    public final SharedPreferences getPreferences() {
        return preferences.getValue();
    }

    /** Whether files open and share straight in the default app, without a chooser; off by default. */
    public final boolean isDirectShare() {
        return getBoolean(R.string.key_direct_share, false);
    }

    /** {@link #isDirectShare} under the name FileActions calls. */
    public final boolean useDefaultApp() {
        return isDirectShare();
    }

    /** How long the slideshow shows an image: the slideshow time setting, in seconds ("30" by default). */
    public final long getImageDelayMillis() {
        String seconds = getPreferences().getString(context.getString(R.string.key_slide_show_time), "30");
        Objects.requireNonNull(seconds);
        return Integer.parseInt(seconds) * 1000L;
    }

    /** How many image delays the slideshow gives a video or sound page; 1 unless stored. */
    public final int getVideoRepeats() {
        String repeats = getPreferences().getString(context.getString(R.string.key_video_repeats), "1");
        Objects.requireNonNull(repeats);
        return Integer.parseInt(repeats);
    }

    /** How long media may play before playback stops: the same setting as {@link #getMaxAgeMillis}. */
    public final long getPlayTimeLimit() {
        return getMaxAgeMillis();
    }

    /** {@link #getPreferences} under the name some callers use. */
    public final SharedPreferences getPrefs() {
        return getPreferences();
    }

    /** {@link #getThemeMode} under the name some callers use. */
    public final int getNightMode() {
        return getThemeMode();
    }
}
