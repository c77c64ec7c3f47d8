/* Stand-in for a Google Mobile Ads internal factory lookup (not served). */
package ads.internal;

public interface AdFactory<AdT> {
    AdSource<AdT> getFactory(int type, String name);
}
