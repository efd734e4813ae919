package app.gallery.util;

import java.util.HashMap;

public final class FlagCache {
    /**
     * A single static map shared by every caller in the process.
     */
    public static final HashMap<Integer, Boolean> flags = new HashMap<>();

    // Always reports false; the flag map is not consulted.
    public static final boolean isEnabled(int id) {
        return false;
    }
}
