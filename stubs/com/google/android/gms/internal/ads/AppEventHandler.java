/* Stand-in for a Google Mobile Ads internal type (AppEventHandler, not served); a type only. */
package com.google.android.gms.internal.ads;

public interface AppEventHandler {
}
