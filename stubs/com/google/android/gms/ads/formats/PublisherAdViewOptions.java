/* Stand-in for Google Mobile Ads' PublisherAdViewOptions (not served); a type only. */
package com.google.android.gms.ads.formats;

public class PublisherAdViewOptions {
}
