/* Stand-in for Google Mobile Ads' internal reward-listener parcel (zzajy, not served); a type only. */
package com.google.android.gms.internal.ads;

public class zzajy {
}
