/* Stand-in for a Google Mobile Ads internal type (MetadataHandler, not served); a type only. */
package ads.internal;

public interface MetadataHandler {
}
