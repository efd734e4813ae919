// Stand-in for com.google.firebase:firebase-analytics (FirebaseAnalytics), only the members the app
// calls. Nothing is sent anywhere: events and settings are kept in memory (the last ones), for
// the app's own checks.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class FirebaseAnalytics {
    private static FirebaseAnalytics instance;

    /** Events logged in this process, oldest first, as "name" plus its parameters. */
    public final List<Bundle> events = new ArrayList<>();
    public final Map<String, String> userProperties = new HashMap<>();
    public boolean collectionEnabled = true;

    private FirebaseAnalytics() {}

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    public void logEvent(String name, Bundle params) {
        Bundle event = params == null ? new Bundle() : new Bundle(params);
        event.putString("name", name);
        synchronized (events) {
            events.add(event);
        }
    }

    public void setUserProperty(String name, String value) {
        userProperties.put(name, value);
    }

    public void setAnalyticsCollectionEnabled(boolean enabled) {
        collectionEnabled = enabled;
    }
}
