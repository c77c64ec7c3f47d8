/*
 * Extends the base ad listener so that impression events are forwarded to a set of impression
 * listeners. All other events are handled by the base class.
 */
package com.google.android.gms.internal.ads;

public final class ImpressionAwareAdListener extends BaseAdListener {
    public final ImpressionListenerSet impressionListeners;

    public ImpressionAwareAdListener(AdClickListenerSet clickListeners, AdOpenListenerSet openListeners, AdLoadListenerSet loadListeners, AdLeftAppListenerSet leftAppListeners, AppEventListenerSet appEventListeners, AdFailureListenerSet failureListeners, AdMetadataListenerSet metadataListeners, ImpressionListenerSet impressionListeners, AdCloseListenerSet closeListeners) {
        super(clickListeners, openListeners, loadListeners, leftAppListeners, appEventListeners, failureListeners, metadataListeners, impressionListeners, closeListeners);
        // The same set is passed to the superclass and also kept here, so onAdImpression can reach
        // it directly.
        this.impressionListeners = impressionListeners;
    }

    @Override
    public final void onAdImpression() {
        // Each listener in the set has onImpression invoked through the set's notifyListeners.
        this.impressionListeners.notifyListeners(ImpressionListener::onImpression);
    }
}
