/* Stand-in for a Google Mobile Ads internal type (AdRenderer, not served); a type only. */
package ads.internal;

public interface AdRenderer {
}
