/* Stand-in for Google Mobile Ads' AdManagerAdViewOptions (not served); a type only. */
package com.google.android.gms.ads.formats;

public class AdManagerAdViewOptions {
}
