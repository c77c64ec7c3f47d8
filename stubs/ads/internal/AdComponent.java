/* Stand-in for a Google Mobile Ads internal type (AdComponent, not served); a type only. */
package ads.internal;

public interface AdComponent {
}
