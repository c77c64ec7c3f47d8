package app.ui.handlers;

import android.util.Log;

import com.midanix.videodownloaderforpinterest.activity.MainActivity;

/**
 * Ad listener that only logs load failures; the activity argument is not kept.
 */
public class MainAdListener extends c.f.b.d.a.c_2 {

    public MainAdListener(MainActivity mainActivity) {
    }


    @Override
    public void t(c.f.b.d.a.m_2 error) {
        Log.i("MainActivity", "onAdFailedToLoad " + error.toString());
    }
}
