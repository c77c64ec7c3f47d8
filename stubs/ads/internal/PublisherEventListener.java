/* Stand-in for a Google Mobile Ads internal type (PublisherEventListener, not served); a type only. */
package ads.internal;

public interface PublisherEventListener {
}
