/* Stand-in for Play services' Clock (com.google.android.gms.common.util, not served); a type only. */
package com.google.android.gms.common.util;

public interface Clock {
}
