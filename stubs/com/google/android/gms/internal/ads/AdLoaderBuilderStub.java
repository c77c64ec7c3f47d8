/* Stand-in for Google Mobile Ads' internal IAdLoaderBuilder stub (not served): the methods AdLoaderBinder implements. */
package com.google.android.gms.internal.ads;

import android.os.RemoteException;

import com.google.android.gms.ads.formats.AdManagerAdViewOptions;
import com.google.android.gms.ads.formats.PublisherAdViewOptions;

/**
 * Only the abstract method set is kept: no state and no binder dispatch, so each call goes
 * straight to a subclass, with RemoteException left only in the signatures.
 */
public abstract class AdLoaderBuilderStub {
    public abstract void addNativeAdCallback(String name, NativeAdLoadHandler loadHandler, NativeClickHandler clickHandler) throws RemoteException;

    public abstract AdLoaderHandle createAdLoader() throws RemoteException;

    public abstract void loadAdWithRequest(AdRequestHandler requestHandler, zzvt parcel) throws RemoteException;

    public abstract void setAdListener(AdEventHandler eventHandler) throws RemoteException;

    public abstract void setAdManagerOptions(AdManagerAdViewOptions options) throws RemoteException;

    public abstract void setAdMetadataListener(MetadataHandler metadataHandler) throws RemoteException;

    public abstract void setAdViewOptions(PublisherAdViewOptions options) throws RemoteException;

    public abstract void setAppEventListener(AppEventHandler appEventHandler) throws RemoteException;

    public abstract void setNativeAdOptions(zzaei options) throws RemoteException;

    public abstract void setOnAdClickedListener(AdClickHandler clickHandler) throws RemoteException;

    public abstract void setOnAdFailedListener(AdFailureHandler failureHandler) throws RemoteException;

    public abstract void setRewardListener(zzajy options) throws RemoteException;

    public abstract void setVideoListener(VideoEventHandler videoHandler) throws RemoteException;
}
