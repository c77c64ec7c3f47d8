/* Stand-in for Play services' IObjectWrapper (com.google.android.gms.dynamic, not served); a type only. */
package com.google.android.gms.dynamic;

public interface IObjectWrapper {
}
