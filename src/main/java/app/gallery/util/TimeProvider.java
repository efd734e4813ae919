package app.gallery.util;

import java.util.Calendar;

/**
 * The clock the app stores and compares times with: seconds since the epoch as an int (the
 * columns and preferences that keep them are ints), and local calendar days.
 */
public final class TimeProvider {

    private TimeProvider() {}

    /** Seconds since the epoch. */
    public static int now() {
        return (int) (System.currentTimeMillis() / 1000L);
    }

    /** Seconds since the epoch (the name BillingManager reads it under). */
    public static int nowSeconds() {
        return now();
    }

    /** Seconds since the epoch (the name the ignore jobs stamp files with). */
    public static int currentTimeSeconds() {
        return now();
    }

    /** Today as a count of local days since the epoch. */
    public static int currentDay() {
        Calendar calendar = Calendar.getInstance();
        long offset = calendar.get(Calendar.ZONE_OFFSET) + calendar.get(Calendar.DST_OFFSET);
        return (int) ((calendar.getTimeInMillis() + offset) / 86_400_000L);
    }

    /** The current year, for example 2024. */
    public static int currentYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    /** Seconds since the epoch at local midnight starting the day {@code daysBack} days ago (0 = today). */
    public static int dayStartOf(int daysBack) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_YEAR, -daysBack);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return (int) (calendar.getTimeInMillis() / 1000L);
    }
}
