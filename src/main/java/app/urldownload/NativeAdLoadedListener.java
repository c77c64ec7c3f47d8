/*
 * Receives a loaded native ad and inserts it at the fixed position into the owner's adapter as
 * that adapter stands when the ad arrives. When the current activity is destroyed, or checking it
 * throws, the ad is destroyed and nothing is inserted.
 */
package app.urldownload;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

import com.midanix.videodownloaderforpinterest.app.MyApplication;

public class NativeAdLoadedListener  implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    public final int position;

    public NativeAdLoadedListener(FilesFragment  owner, int position) {
        this.owner = owner;
        this.position = position;

    }

    public final FilesFragment  owner;


    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd) {
        try {
            if (MyApplication.currentActivity.isDestroyed()) {
                nativeAd.destroy();
                return;
            }
        }catch (Exception e){
            e.printStackTrace();
            nativeAd.destroy();
            return;

        }



        owner.adapter.insertNativeAd(nativeAd, position);
    }
}
