/* Stand-in for a Google Mobile Ads internal type (AdCloseListenerSet, not served); a type only. */
package ads.internal;

public interface AdCloseListenerSet {
}
