package app.ui.handlers;

import android.util.Log;
import android.view.View;

import com.midanix.videodownloaderforpinterest.activity.MainActivity;

/**
 * Shows the banner container on load and hides it on failure.
 */
public class MainBannerAdListener extends c.f.b.d.a.c_2 {
    public final MainActivity activity;

    public MainBannerAdListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void B() {
        activity.bannerContainer.setVisibility(View.VISIBLE);
        Log.i("StartServiceActivity", "StartServiceActivity onAdLoaded ");
    }

    @Override
    public void t(c.f.b.d.a.m_2 error) {
        Log.i("StartServiceActivity", "StartServiceActivity onAdFailedToLoad " + error.toString());
        // GONE, so a failed banner takes no layout space.
        activity.bannerContainer.setVisibility(View.GONE);
    }
}
