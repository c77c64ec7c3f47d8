/* Stand-in for a Google Mobile Ads internal type (VideoEventHandler, not served); a type only. */
package ads.internal;

public interface VideoEventHandler {
}
