/* Stand-in for a Google Mobile Ads internal type (AdFailureHandler, not served); a type only. */
package ads.internal;

public interface AdFailureHandler {
}
