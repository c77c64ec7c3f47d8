/* Stand-in for Google Mobile Ads' AdView (com.google.android.gms.ads, not served): an empty view whose
   loadAd answers "no fill". */
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    private AdListener listener;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdSize(AdSize adSize) {
    }

    public void setAdListener(AdListener adListener) {
        listener = adListener;
    }

    public void loadAd(AdRequest request) {
        LoadAdError.noFill(() -> listener);
    }

    public void destroy() {
    }

    public void pause() {
    }

    public void resume() {
    }
}
