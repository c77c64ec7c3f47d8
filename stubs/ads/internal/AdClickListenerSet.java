/* Stand-in for a Google Mobile Ads internal type (AdClickListenerSet, not served); a type only. */
package ads.internal;

public interface AdClickListenerSet {
}
