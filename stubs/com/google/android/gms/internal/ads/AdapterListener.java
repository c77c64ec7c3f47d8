/* Stand-in for a Google Mobile Ads internal type (AdapterListener, not served); a type only. */
package com.google.android.gms.internal.ads;

public interface AdapterListener {
}
