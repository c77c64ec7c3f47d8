/* Stand-in for Google Mobile Ads' InterstitialAd (com.google.android.gms.ads, not served): never loads;
   loadAd answers "no fill" on the main looper to the listener set by then. */
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    private AdListener listener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest request) {
        LoadAdError.noFill(() -> listener);
    }

    public void setAdListener(AdListener adListener) {
        listener = adListener;
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
