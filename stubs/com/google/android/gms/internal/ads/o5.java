/* Stand-in for Google Mobile Ads' internal native-ad-loaded listener wrapper (obfuscated com.google.android.gms.internal.ads.o5, not served). */
package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

public class o5 {
    public o5(UnifiedNativeAd.OnUnifiedNativeAdLoadedListener listener) {
    }
}
