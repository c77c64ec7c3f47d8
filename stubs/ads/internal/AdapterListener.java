/* Stand-in for a Google Mobile Ads internal type (AdapterListener, not served); a type only. */
package ads.internal;

public interface AdapterListener {
}
