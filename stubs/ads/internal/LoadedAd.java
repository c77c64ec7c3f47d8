/* Stand-in for a Google Mobile Ads internal type (LoadedAd, not served); a type only. */
package ads.internal;

public interface LoadedAd {
}
