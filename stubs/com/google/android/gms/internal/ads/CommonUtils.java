/* Stand-in for Google Mobile Ads' internal utilities (not served): Base64 and error logging. */
package com.google.android.gms.internal.ads;

import android.util.Log;

import java.util.Base64;

public class CommonUtils {
    /** Base64; urlSafe gives the URL alphabet without padding. */
    public static String encodeBytes(byte[] bytes, boolean urlSafe) {
        return (urlSafe ? Base64.getUrlEncoder().withoutPadding() : Base64.getEncoder()).encodeToString(bytes);
    }

    /** Reverses encodeBytes; malformed text throws IllegalArgumentException. */
    public static byte[] decodeBytes(String text, boolean urlSafe) {
        return (urlSafe ? Base64.getUrlDecoder() : Base64.getDecoder()).decode(text);
    }

    public static void logException(String message, Throwable t) {
        Log.e("Ads", message, t);
    }
}
