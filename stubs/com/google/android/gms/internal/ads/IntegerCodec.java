/* Stand-in for protobuf-lite's IntegerCodec as shaded in Google Mobile Ads (not served); a type only. */
package com.google.android.gms.internal.ads;

public interface IntegerCodec<T> {
}
