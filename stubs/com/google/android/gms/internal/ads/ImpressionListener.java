/* Stand-in for a Google Mobile Ads internal impression listener (not served). */
package com.google.android.gms.internal.ads;

public interface ImpressionListener {
    void onImpression();
}
