/* Stand-in for a Google Mobile Ads internal type (MediationAdLoader, not served); a type only. */
package com.google.android.gms.internal.ads;

public interface MediationAdLoader<A, B, C> {
}
