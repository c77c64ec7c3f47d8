/* Stand-in for a Google Mobile Ads internal listener over the ad event sets (not served). */
package com.google.android.gms.internal.ads;

public class BaseAdListener {
    public BaseAdListener(AdClickListenerSet clickListeners, AdOpenListenerSet openListeners, AdLoadListenerSet loadListeners, AdLeftAppListenerSet leftAppListeners, AppEventListenerSet appEventListeners, AdFailureListenerSet failureListeners, AdMetadataListenerSet metadataListeners, ImpressionListenerSet impressionListeners, AdCloseListenerSet closeListeners) {
    }

    public void onAdImpression() {
    }
}
