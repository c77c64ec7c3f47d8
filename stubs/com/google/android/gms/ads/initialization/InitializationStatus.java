/* Stand-in for Google Mobile Ads' InitializationStatus (com.google.android.gms.ads.initialization, not served). */
package com.google.android.gms.ads.initialization;

public class InitializationStatus {
}
