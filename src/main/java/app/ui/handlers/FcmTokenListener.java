/*
 * Logs the result of a messaging registration token request: a warning with the exception on
 * failure, or the token at debug level on success. The activity passed in is not kept.
 */
package app.ui.handlers;

import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import com.midanix.videodownloaderforpinterest.activity.SplashActivity;

public class FcmTokenListener implements OnCompleteListener<String> {

    public FcmTokenListener(SplashActivity splashScreen) {

    }

    @Override
    public void onComplete(Task<String> task) {
        if (!task.isSuccessful()) {
            Log.w("SpalshScreen", "Fetching FCM registration token failed", task.getException());
            return;
        }
        String result = task.getResult();
        Log.d("SpalshScreen", result);
    }
}
