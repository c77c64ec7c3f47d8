/* Stand-in for a Google Mobile Ads internal type (AdLoadListenerSet, not served); a type only. */
package ads.internal;

public interface AdLoadListenerSet {
}
