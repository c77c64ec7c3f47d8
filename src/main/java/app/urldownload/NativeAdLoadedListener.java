package app.urldownload;

import c.f.b.d.a.u.i;

import com.midanix.videodownloaderforpinterest.app.MyApplication;

/**
 * Places a loaded native ad at a fixed list position unless the current activity is gone.
 */
public class NativeAdLoadedListener  implements i.a {
    public final int position;

    public NativeAdLoadedListener(FilesFragment  owner, int position) {
        this.owner = owner;
        this.position = position;

    }

    public final FilesFragment  owner;


    @Override
    public void d(i nativeAd) {
        try {
            // A destroyed or unreachable activity gets the ad released instead of shown.
            if (MyApplication.currentActivity.isDestroyed()) {
                nativeAd.a();
                return;
            }
        }catch (Exception e){
            e.printStackTrace();
            nativeAd.a();
            return;

        }



        owner.adapter.insertNativeAd(nativeAd, position);
    }
}
