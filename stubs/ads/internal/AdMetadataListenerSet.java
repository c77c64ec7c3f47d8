/* Stand-in for a Google Mobile Ads internal type (AdMetadataListenerSet, not served); a type only. */
package ads.internal;

public interface AdMetadataListenerSet {
}
