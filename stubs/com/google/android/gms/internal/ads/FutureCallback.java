/* Stand-in for Guava's FutureCallback as shaded in Google Mobile Ads (not served). */
package com.google.android.gms.internal.ads;

public interface FutureCallback<V> {
    void onSuccess(V result);

    void onFailure(Throwable t);
}
