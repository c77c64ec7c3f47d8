/* Stand-in for Google Mobile Ads' LoadAdError (com.google.android.gms.ads, not served); here always "no fill". */
package com.google.android.gms.ads;

public class LoadAdError {
    @Override
    public String toString() {
        return "No fill.";
    }
}
