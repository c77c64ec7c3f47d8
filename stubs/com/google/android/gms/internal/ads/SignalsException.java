/* Stand-in for Google Mobile Ads' internal click-signals failure (not served). */
package com.google.android.gms.internal.ads;

public class SignalsException extends Exception {
}
