/* Stand-in for Google Mobile Ads' internal click-signals failure (not served). */
package ads.internal;

public class SignalsException extends Exception {
}
