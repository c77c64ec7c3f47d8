/* Stand-in for Firebase Cloud Messaging (not served): there is no messaging server here, so the token task
 * always fails; its listeners run on the main looper. */
package com.google.firebase.messaging;

import java.io.IOException;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class FirebaseMessaging {
    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    public Task<String> getToken() {
        return Tasks.forException(new IOException("no messaging server here"));
    }
}
