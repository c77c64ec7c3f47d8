/* Stand-in for Google Mobile Ads' internal AdRequest builder state (obfuscated com.google.android.gms.internal.ads.qm2, not served): d = test device ids. */
package com.google.android.gms.internal.ads;

import java.util.HashSet;

public class qm2 {
    public final HashSet<String> d = new HashSet<>();
}
