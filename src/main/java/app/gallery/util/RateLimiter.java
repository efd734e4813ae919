/*
 * Lets an action through at most once per interval for each string key, remembering the time of
 * the last permitted call per key. Calls are serialized on the limiter itself, so one instance can
 * be shared between threads. The map gains one entry per distinct key and none are removed.
 */
package app.gallery.util;

import java.util.HashMap;

public final class RateLimiter {
    public final HashMap<String, Long> elapsedTime;

    public RateLimiter() {
        this.elapsedTime = new HashMap<String, Long>();
    }

    /**
     * Kotlin default-argument bridge. When bit 0x2 of mask is set, the interval passed in is
     * ignored and 2000 ms is used.
     */
    public static boolean tryAcquire$default(final RateLimiter rateLimiter, final String key, long interval, int mask) {
        if ((mask & 0x2) != 0x0) {
            interval = 2000L;
        }
        return rateLimiter.tryAcquire(key, interval);
    }

    /** With no interval given, 2000 ms, as {@link #tryAcquire$default}. */
    public final boolean tryAcquire(final String key) {
        return tryAcquire(key, 2000L);
    }

    public final boolean tryAcquire(final String key, final long interval) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(key, "key");
        synchronized (this) {
            final long currentTimeMillis = System.currentTimeMillis();
            Long lastTime = this.elapsedTime.get(key);
            // A key never seen counts as last granted at time 0, so its first call passes for any
            // interval up to the current epoch time.
            if (lastTime == null) {
                lastTime = 0L;
            }
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(lastTime, "elapsedTime[key] ?: 0L");
            long elapsed = currentTimeMillis - lastTime;
            // A refused call does not move the timestamp. For example, with an interval of 2000
            // and a grant at 10000, a call at 11500 is refused and one at 12000 passes.
            if (elapsed >= interval) {
                this.elapsedTime.put(key, currentTimeMillis);
                return true;
            }
            return false;
        }
    }
}
