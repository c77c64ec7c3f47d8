/* Stand-in for Firebase Cloud Messaging (not served): there is no messaging server here, so the token task
 * always fails; its listeners run on the main looper. */
package com.google.firebase.messaging;

import java.io.IOException;

import c.f.b.d.j.i;

public final class FirebaseMessaging {
    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    public i<String> getToken() {
        return new i<>(null, new IOException("no messaging server here"));
    }
}
