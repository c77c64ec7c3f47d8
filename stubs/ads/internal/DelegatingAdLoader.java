/* Stand-in for a Google Mobile Ads internal type (DelegatingAdLoader, not served); a type only. */
package ads.internal;

public interface DelegatingAdLoader {
}
