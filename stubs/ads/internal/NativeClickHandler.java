/* Stand-in for a Google Mobile Ads internal type (NativeClickHandler, not served); a type only. */
package ads.internal;

public interface NativeClickHandler {
}
