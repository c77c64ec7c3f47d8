/* Stand-in for a Google Mobile Ads internal type (AdEventHandler, not served); a type only. */
package ads.internal;

public interface AdEventHandler {
}
