/* Stand-in for a Google Mobile Ads internal type (AppEventHandler, not served); a type only. */
package ads.internal;

public interface AppEventHandler {
}
