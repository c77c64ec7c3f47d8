/* Stand-in for a Google Mobile Ads internal component holder (not served). */
package com.google.android.gms.internal.ads;

public class AdComponentHolder {
    public AdComponentHolder(AdComponent component) {
    }
}
