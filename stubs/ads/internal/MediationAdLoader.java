/* Stand-in for a Google Mobile Ads internal type (MediationAdLoader, not served); a type only. */
package ads.internal;

public interface MediationAdLoader<A, B, C> {
}
