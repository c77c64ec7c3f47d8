/* Stand-in for Google Mobile Ads' internal ad-loader-builder creator client (obfuscated com.google.android.gms.internal.ads.uj2, not served); a type only. */
package com.google.android.gms.internal.ads;

public class uj2 {
}
