/* Stand-in for a Google Mobile Ads internal type (AppEventListenerSet, not served); a type only. */
package ads.internal;

public interface AppEventListenerSet {
}
