// Stand-in for play-services-ads (com.google.android.gms.ads): there is no ad service here, so no ad is
// ever served; only the members the app calls.
package com.google.android.gms.ads.formats;

public final class NativeAdOptions {
    public static final int ADCHOICES_TOP_LEFT = 0;
    public static final int ADCHOICES_TOP_RIGHT = 1;

    private final int adChoicesPlacement;

    private NativeAdOptions(int placement) {
        adChoicesPlacement = placement;
    }

    public int getAdChoicesPlacement() {
        return adChoicesPlacement;
    }

    public static final class Builder {
        private int placement = ADCHOICES_TOP_RIGHT;

        public Builder setAdChoicesPlacement(int adChoicesPlacement) {
            placement = adChoicesPlacement;
            return this;
        }

        public NativeAdOptions build() {
            return new NativeAdOptions(placement);
        }
    }
}
