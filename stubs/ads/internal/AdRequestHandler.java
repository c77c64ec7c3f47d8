/* Stand-in for a Google Mobile Ads internal type (AdRequestHandler, not served); a type only. */
package ads.internal;

public interface AdRequestHandler {
}
