/* Stand-in for the Fetch download library's DefaultFetchNotificationManager (com.tonyodev.fetch2; not served).
   This stand-in posts no download notifications; cancelNotification(id) clears one by its id. */
package com.tonyodev.fetch2;

import android.app.NotificationManager;
import android.content.Context;

public abstract class DefaultFetchNotificationManager {
    private final Context context;

    public DefaultFetchNotificationManager(Context context) {
        this.context = context.getApplicationContext();
    }

    /** The instance serving a namespace. */
    public abstract Fetch getFetchInstanceForNamespace(String namespace);

    /** Cancels the notification of a download (its id is the download's id). */
    public void cancelNotification(int notificationId) {
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(notificationId);
    }
}
