// Stand-in for com.google.firebase:firebase-config (FirebaseRemoteConfig), only the members the app
// calls. There is no server: fetchAndActivate completes at once with nothing new, and every key
// reads as not set (false, 0, ""), so the app's own defaults apply. setValue lets a test set a key.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.Map;

public final class FirebaseRemoteConfig {
    private static final FirebaseRemoteConfig instance = new FirebaseRemoteConfig();
    private final Map<String, String> values = new HashMap<>();

    private FirebaseRemoteConfig() {}

    public static FirebaseRemoteConfig getInstance() {
        return instance;
    }

    public Task<Boolean> fetchAndActivate() {
        return Tasks.forResult(false);
    }

    public boolean getBoolean(String key) {
        return Boolean.parseBoolean(values.get(key));
    }

    public double getDouble(String key) {
        String value = values.get(key);
        try {
            return value == null ? 0.0 : Double.parseDouble(value);
        } catch (NumberFormatException e) {
            return 0.0;
        }
    }

    public long getLong(String key) {
        return (long) getDouble(key);
    }

    public String getString(String key) {
        String value = values.get(key);
        return value == null ? "" : value;
    }

    /** Not in the library: stands for a value the server would have sent. */
    public void setValue(String key, String value) {
        if (value == null) {
            values.remove(key);
        } else {
            values.put(key, value);
        }
    }
}
