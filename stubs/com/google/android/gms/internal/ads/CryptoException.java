/* Stand-in for Google Mobile Ads' internal crypto failure (not served), thrown by AesCrypto. */
package com.google.android.gms.internal.ads;

public class CryptoException extends Exception {
    public CryptoException() {
    }

    public CryptoException(Throwable cause) {
        super(cause);
    }
}
