/* Stand-in for a Google Mobile Ads internal type (AdClickListenerSet, not served); a type only. */
package com.google.android.gms.internal.ads;

public interface AdClickListenerSet {
}
