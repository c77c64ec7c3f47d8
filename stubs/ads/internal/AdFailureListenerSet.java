/* Stand-in for a Google Mobile Ads internal type (AdFailureListenerSet, not served); a type only. */
package ads.internal;

public interface AdFailureListenerSet {
}
