/*
 * Ad listener that only logs the error text when an ad fails to load. It ignores its MainActivity
 * argument and leaves every other event to the base class.
 */
package app.ui.handlers;

import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.midanix.videodownloaderforpinterest.activity.MainActivity;

public class MainAdListener extends AdListener {

    public MainAdListener(MainActivity mainActivity) {
    }


    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        Log.i("MainActivity", "onAdFailedToLoad " + error.toString());
    }
}
