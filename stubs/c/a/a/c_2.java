/* Stand-in for the Fetch download library's DefaultFetchNotificationManager (obfuscated c.a.a.c_2; not served).
   This stand-in posts no download notifications; d(id) clears one by its id. */
package c.a.a;

import android.app.NotificationManager;
import android.content.Context;

public abstract class c_2 {
    private final Context context;

    public c_2(Context context) {
        this.context = context.getApplicationContext();
    }

    /** The instance serving a namespace. */
    public abstract f a(String namespace);

    /** Cancels the notification of a download (its id is the download's id). */
    public void d(int notificationId) {
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(notificationId);
    }
}
