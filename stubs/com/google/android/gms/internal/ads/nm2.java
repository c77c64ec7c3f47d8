/* Stand-in for Google Mobile Ads' internal AdRequest (obfuscated com.google.android.gms.internal.ads.nm2, not served). */
package com.google.android.gms.internal.ads;

public class nm2 {
    public nm2(qm2 builder) {
    }
}
