// Stand-in for com.google.firebase:firebase-perf (FirebasePerformance), only the members the app
// calls. Nothing is measured or sent; the collection switch is kept.
package com.google.firebase.perf;

public final class FirebasePerformance {
    private static final FirebasePerformance instance = new FirebasePerformance();
    private boolean collectionEnabled;

    private FirebasePerformance() {}

    public static FirebasePerformance getInstance() {
        return instance;
    }

    public boolean isPerformanceCollectionEnabled() {
        return collectionEnabled;
    }

    public void setPerformanceCollectionEnabled(boolean enabled) {
        collectionEnabled = enabled;
    }
}
