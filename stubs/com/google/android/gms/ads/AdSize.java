/* Stand-in for Google Mobile Ads' AdSize (com.google.android.gms.ads, not served): the adaptive banner size for a width. */
package com.google.android.gms.ads;

import android.content.Context;

public class AdSize {
    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int widthDp) {
        return new AdSize();
    }
}
