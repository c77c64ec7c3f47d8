/* Stand-in for a Google Mobile Ads internal type (AdClickHandler, not served); a type only. */
package ads.internal;

public interface AdClickHandler {
}
