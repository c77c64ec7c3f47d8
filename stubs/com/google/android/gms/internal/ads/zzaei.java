/* Stand-in for Google Mobile Ads' internal NativeAdOptions parcel (zzaei, not served). */
package com.google.android.gms.internal.ads;

public class zzaei {
    public zzaei(c.f.b.d.a.u.c_2 options) {
    }
}
