package app.urldownload;

import android.util.Log;
import android.view.View;

import com.google.android.ads.nativetemplates.TemplateView;
import com.midanix.videodownloaderforpinterest.R;
import com.midanix.videodownloaderforpinterest.app.MyApplication;

public class NativeAdListener implements c.f.b.d.a.u.i.a {

    public final  UrlDownloadFragment fragment;

    public NativeAdListener(final UrlDownloadFragment urlDownloadFragment) {
        this.fragment = urlDownloadFragment;
    }

    @Override
    public void d(final c.f.b.d.a.u.i nativeAd) {

        Log.i("UrlDownloadFragment", "onUnifiedNativeAdLoaded " + nativeAd.c());
        try {
            if (MyApplication.currentActivity.isDestroyed()) {
                nativeAd.a();
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
            nativeAd.a();
            return;
        }

        final TemplateView myTemplate = fragment.rootView.findViewById(R.id.my_template);
        myTemplate.setVisibility(View.VISIBLE);
        myTemplate.setNativeAd(nativeAd);
    }
}
