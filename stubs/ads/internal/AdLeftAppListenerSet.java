/* Stand-in for a Google Mobile Ads internal type (AdLeftAppListenerSet, not served); a type only. */
package ads.internal;

public interface AdLeftAppListenerSet {
}
