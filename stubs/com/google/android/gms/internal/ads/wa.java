/* Stand-in for Google Mobile Ads' internal mediation adapter creator (obfuscated com.google.android.gms.internal.ads.wa, not served). */
package com.google.android.gms.internal.ads;

public class wa {
}
