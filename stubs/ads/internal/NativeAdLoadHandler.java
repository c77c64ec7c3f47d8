/* Stand-in for a Google Mobile Ads internal type (NativeAdLoadHandler, not served); a type only. */
package ads.internal;

public interface NativeAdLoadHandler {
}
