// Stand-in for play-services-ads (com.google.android.gms.ads): there is no ad service here, so no ad is
// ever served; only the members the app calls.
// loadAds answers every request with "no fill" on the main thread, as the service would without ads.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

public class AdLoader {
    private final AdListener adListener;
    private AdRequest lastRequest;

    private AdLoader(Builder builder) {
        adListener = builder.adListener;
    }

    public boolean isLoading() {
        return false;
    }

    public AdRequest getLastRequest() {
        return lastRequest;
    }

    public void loadAd(AdRequest request) {
        loadAds(request, 1);
    }

    public void loadAds(AdRequest request, int maxNumberOfAds) {
        lastRequest = request;
        if (adListener != null) {
            new Handler(Looper.getMainLooper()).post(() -> adListener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL));
        }
    }

    public static class Builder {
        private AdListener adListener;

        public Builder(Context context, String adUnitId) {}

        public Builder forUnifiedNativeAd(UnifiedNativeAd.OnUnifiedNativeAdLoadedListener listener) {
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            adListener = listener;
            return this;
        }

        public Builder withNativeAdOptions(NativeAdOptions options) {
            return this;
        }

        public AdLoader build() {
            return new AdLoader(this);
        }
    }
}
