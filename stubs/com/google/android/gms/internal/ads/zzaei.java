/* Stand-in for Google Mobile Ads' internal NativeAdOptions parcel (zzaei, not served). */
package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.formats.NativeAdOptions;

public class zzaei {
    public zzaei(NativeAdOptions options) {
    }
}
