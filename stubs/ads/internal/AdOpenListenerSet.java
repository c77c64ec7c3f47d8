/* Stand-in for a Google Mobile Ads internal type (AdOpenListenerSet, not served); a type only. */
package ads.internal;

public interface AdOpenListenerSet {
}
