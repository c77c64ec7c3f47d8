/* Stand-in for Google Mobile Ads' internal AdRequest parcel factory (obfuscated com.google.android.gms.internal.ads.lj2, not served). */
package com.google.android.gms.internal.ads;

import android.content.Context;


public class lj2 {
    public static zzvt a(Context context, nm2 request) {
        return new zzvt();
    }
}
