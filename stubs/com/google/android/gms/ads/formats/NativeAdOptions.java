/* Stand-in for Google Mobile Ads' NativeAdOptions and its Builder (com.google.android.gms.ads.formats, not served). */
package com.google.android.gms.ads.formats;

public class NativeAdOptions {
    public static class Builder {
        private int adChoicesPlacement;

        public Builder setAdChoicesPlacement(int adChoicesPlacement) {
            this.adChoicesPlacement = adChoicesPlacement;
            return this;
        }

        public NativeAdOptions build() {
            return new NativeAdOptions();
        }
    }
}
