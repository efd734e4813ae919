// Stand-in for com.google.firebase:firebase-crashlytics (FirebaseCrashlytics), only the members the
// app calls. The library itself needs a configured FirebaseApp (firebase-common) and sends its
// reports to a server; here nothing is sent: the log lines and the recorded errors are kept in
// memory, for the app's own checks.
package com.google.firebase.crashlytics;

import java.util.ArrayList;
import java.util.List;

public class FirebaseCrashlytics {
    private static FirebaseCrashlytics instance;

    /** Log lines and recorded errors of this process, oldest first. */
    public final List<String> logs = new ArrayList<>();
    public final List<Throwable> recorded = new ArrayList<>();
    public boolean collectionEnabled = true;

    private FirebaseCrashlytics() {}

    public static synchronized FirebaseCrashlytics getInstance() {
        if (instance == null) {
            instance = new FirebaseCrashlytics();
        }
        return instance;
    }

    public void log(String message) {
        synchronized (logs) {
            logs.add(message);
        }
    }

    public void recordException(Throwable throwable) {
        if (throwable == null) {
            return;
        }
        synchronized (recorded) {
            recorded.add(throwable);
        }
    }

    public void setCrashlyticsCollectionEnabled(boolean enabled) {
        collectionEnabled = enabled;
    }

    public void setCrashlyticsCollectionEnabled(Boolean enabled) {
        collectionEnabled = enabled == null || enabled;
    }
}
