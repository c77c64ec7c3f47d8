/* Stand-in for a Google Mobile Ads internal type (AdapterWrapper, not served); a type only. */
package ads.internal;

public interface AdapterWrapper {
}
