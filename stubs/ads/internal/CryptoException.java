/* Stand-in for Google Mobile Ads' internal crypto failure (not served), thrown by AesCrypto. */
package ads.internal;

public class CryptoException extends Exception {
    public CryptoException() {
    }

    public CryptoException(Throwable cause) {
        super(cause);
    }
}
