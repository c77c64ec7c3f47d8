/* Stand-in for the javax.inject-style Provider shaded in Google Mobile Ads (not served). */
package com.google.android.gms.internal.ads;

public interface Provider<T> {
    T get();
}
