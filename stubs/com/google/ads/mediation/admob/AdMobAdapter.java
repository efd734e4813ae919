// Stand-in for the AdMob mediation adapter of play-services-ads: only the class, which keys the
// network extras (the "npa" bundle) of an AdRequest.
package com.google.ads.mediation.admob;

public final class AdMobAdapter {
    private AdMobAdapter() {}
}
