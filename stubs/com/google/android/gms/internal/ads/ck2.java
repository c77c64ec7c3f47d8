/* Stand-in for Google Mobile Ads' internal remote call that makes an ad-loader builder (obfuscated com.google.android.gms.internal.ads.ck2, not served). */
package com.google.android.gms.internal.ads;

import android.content.Context;

public class ck2 {
    public ck2(uj2 client, Context context, String adUnitId, wa adapterCreator) {
    }

    public rk2 b(Context context, boolean remote) {
        return new rk2();
    }
}
