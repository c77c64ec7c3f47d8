/* Stand-in for Google Mobile Ads' internal ad-loader-builder creator client (obfuscated ads.internal.uj2, not served); a type only. */
package ads.internal;

public class uj2 {
}
