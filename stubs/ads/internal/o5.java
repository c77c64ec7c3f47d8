/* Stand-in for Google Mobile Ads' internal native-ad-loaded listener wrapper (obfuscated ads.internal.o5, not served). */
package ads.internal;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

public class o5 {
    public o5(UnifiedNativeAd.OnUnifiedNativeAdLoadedListener listener) {
    }
}
