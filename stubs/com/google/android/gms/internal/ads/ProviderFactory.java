/* Stand-in for Google Mobile Ads' internal (Dagger-style) provider factory (not served). */
package com.google.android.gms.internal.ads;

public interface ProviderFactory {
    Object get();
}
