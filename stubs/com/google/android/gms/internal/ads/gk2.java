/* Stand-in for Google Mobile Ads' internal client-API holder (obfuscated com.google.android.gms.internal.ads.gk2, not served): j = the singleton, b = its loader-builder client. */
package com.google.android.gms.internal.ads;

public class gk2 {
    public static final gk2 j = new gk2();
    public final uj2 b = new uj2();
}
