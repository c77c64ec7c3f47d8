/* Stand-in for Google Mobile Ads' internal AdRequest parcel (zzvt, not served); a type only. */
package com.google.android.gms.internal.ads;

public class zzvt {
}
