/* Stand-in for Firebase's messaging service base (not served): a plain Service; the host hands it a
 * RemoteMessage through onMessageReceived. h = new token, e = messages deleted on the server. */
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public abstract class FirebaseMessagingService extends Service {

    @Override
    public final IBinder onBind(Intent intent) {
        return null;
    }

    public void h(String token) {
    }

    public void e() {
    }

    public void onMessageReceived(RemoteMessage remoteMessage) {
    }
}
