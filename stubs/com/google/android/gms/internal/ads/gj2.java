/* Stand-in for Google Mobile Ads' internal AdListener wrapper (obfuscated com.google.android.gms.internal.ads.gj2, not served): a = the wrapped listener. */
package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.AdListener;

public class gj2 {
    public final AdListener a;

    public gj2(AdListener listener) {
        a = listener;
    }
}
