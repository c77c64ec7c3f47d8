/*
 * Fixes the IntegerCodec type parameter to Integer and declares no members of its own.
 */
package com.google.android.gms.internal.ads;

public interface IntegerSink extends IntegerCodec<Integer> {
}
