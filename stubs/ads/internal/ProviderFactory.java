/* Stand-in for Google Mobile Ads' internal (Dagger-style) provider factory (not served). */
package ads.internal;

public interface ProviderFactory {
    Object get();
}
