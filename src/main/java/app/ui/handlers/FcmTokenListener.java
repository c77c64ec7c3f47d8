package app.ui.handlers;

import android.util.Log;

import com.midanix.videodownloaderforpinterest.activity.SplashActivity;

/**
 * Logs the messaging registration token once fetching finishes.
 */
public class FcmTokenListener implements c.f.b.d.j.d<String> {

    public FcmTokenListener(SplashActivity splashScreen) {

    }

    @Override
    public void a(c.f.b.d.j.i<String> task) {
        // An unsuccessful task is logged with its exception and its result is never read.
        if (!task.n()) {
            Log.w("SpalshScreen", "Fetching FCM registration token failed", task.i());
            return;
        }
        String result = task.j();
        Log.d("SpalshScreen", result);
    }
}
