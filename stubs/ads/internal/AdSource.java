/* Stand-in for a Google Mobile Ads internal type (AdSource, not served); a type only. */
package ads.internal;

public interface AdSource<AdT> {
}
