/* Stand-in for a Google Mobile Ads internal factory lookup (not served). */
package com.google.android.gms.internal.ads;

public interface AdFactory<AdT> {
    AdSource<AdT> getFactory(int type, String name);
}
