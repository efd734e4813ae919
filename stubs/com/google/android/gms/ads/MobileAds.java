// Stand-in for play-services-ads (com.google.android.gms.ads): there is no ad service here, so no ad is
// ever served; only the members the app calls.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.Collections;
import java.util.Map;

public class MobileAds {
    private static RequestConfiguration requestConfiguration = new RequestConfiguration.Builder().build();

    private MobileAds() {}

    public static void setRequestConfiguration(RequestConfiguration configuration) {
        requestConfiguration = configuration;
    }

    public static RequestConfiguration getRequestConfiguration() {
        return requestConfiguration;
    }

    // Nothing to start: the listener hears at once that no adapter is there.
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        InitializationStatus status = new InitializationStatus() {
            @Override
            public Map<String, Object> getAdapterStatusMap() {
                return Collections.emptyMap();
            }
        };
        if (listener != null) listener.onInitializationComplete(status);
    }
}
