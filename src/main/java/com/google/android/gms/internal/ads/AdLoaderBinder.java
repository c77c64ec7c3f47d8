/*
 * Implements the ad loader builder stub by keeping the app event handler and accepting every other
 * setter call without effect. createAdLoader hands out a new BoundAdLoader built from this binder.
 * Callers can set the app event handler before or after creating a loader, because the loader
 * receives the binder itself rather than a copy of its fields.
 */
package com.google.android.gms.internal.ads;

import android.os.RemoteException;

import com.google.android.gms.ads.formats.AdManagerAdViewOptions;
import com.google.android.gms.ads.formats.PublisherAdViewOptions;

public final class AdLoaderBinder extends AdLoaderBuilderStub {
    /**
     * Starts null. Each call to setAppEventListener replaces it outright, including with null.
     */
    public AppEventHandler appEventListener;

    public AdLoaderBinder() {
    }

    @Override
    public final void addNativeAdCallback(String name, NativeAdLoadHandler loadHandler, NativeClickHandler clickHandler) throws RemoteException {
    }

    @Override
    public final AdLoaderHandle createAdLoader() throws RemoteException {
        // A new loader is built on every call, with this binder and a null second argument.
        // Repeated calls never share one instance.
        return new BoundAdLoader(this, null);
    }

    @Override
    public final void loadAdWithRequest(AdRequestHandler requestHandler, zzvt parcel) throws RemoteException {
    }

    @Override
    public final void setAdListener(AdEventHandler eventHandler) throws RemoteException {
    }

    @Override
    public final void setAdManagerOptions(AdManagerAdViewOptions adManagerAdViewOptions) throws RemoteException {
    }

    @Override
    public final void setAdMetadataListener(MetadataHandler metadataHandler) throws RemoteException {
    }

    @Override
    public final void setAdViewOptions(PublisherAdViewOptions publisherAdViewOptions) throws RemoteException {
    }

    @Override
    public final void setAppEventListener(AppEventHandler appEventHandler) throws RemoteException {
        // Only the latest handler is held. Earlier ones are not chained or notified.
        this.appEventListener = appEventHandler;
    }

    @Override
    public final void setNativeAdOptions(zzaei options) throws RemoteException {
    }

    @Override
    public final void setOnAdClickedListener(AdClickHandler clickHandler) throws RemoteException {
    }

    @Override
    public final void setOnAdFailedListener(AdFailureHandler failureHandler) throws RemoteException {
    }

    @Override
    public final void setRewardListener(zzajy options) throws RemoteException {
    }

    @Override
    public final void setVideoListener(VideoEventHandler videoHandler) throws RemoteException {
    }
}
