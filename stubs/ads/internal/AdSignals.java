/* Stand-in for a Google Mobile Ads internal type (AdSignals, not served); a type only. */
package ads.internal;

public interface AdSignals {
}
