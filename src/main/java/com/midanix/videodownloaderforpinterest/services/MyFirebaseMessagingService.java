/*
 * Receives push messages and turns each one into a notification. Tapping that notification either
 * opens the link sent under the data key "AppsLink" with ACTION_VIEW or, when no link is sent,
 * opens MainActivity. The notification text is the body of the message's notification payload,
 * which is null when that payload is absent. New tokens are only logged.
 */
package com.midanix.videodownloaderforpinterest.services;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.midanix.videodownloaderforpinterest.R;
import com.midanix.videodownloaderforpinterest.activity.MainActivity;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    @Override
    public void onNewToken(String token) {
        Log.d("MyFirebaseMsgService", "Refreshed token: " + token);
    }

    @Override
    public void onDeletedMessages() {
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        Log.d("MyFirebaseMsgService", "From: " + remoteMessage.getFrom());
        // Stays empty when the data map is empty, and becomes null when the map lacks "AppsLink";
        // both cases fall through to the MainActivity branch.
        String appLink = "";
        if (remoteMessage.getData().size() > 0) {
            Log.d("MyFirebaseMsgService", "Message data payload: " + remoteMessage.getData());
            appLink = remoteMessage.getData().get("AppsLink");

        }

        if (remoteMessage.getNotification() != null) {
            Log.d("MyFirebaseMsgService", "Message Notification Body: " + remoteMessage.getNotification().getBody());
        }

        String messageBody = remoteMessage.getNotification() != null ? remoteMessage.getNotification().getBody() : null;

        Intent intent;
        // Guards against both null and empty links before parsing the string as a URI.
        if (appLink != null && !appLink.equalsIgnoreCase("")) {
            intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(appLink));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        } else {
            intent = new Intent(this, MainActivity.class);
            // CLEAR_TOP reuses an existing MainActivity in the task by removing activities above
            // it.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }

        // FLAG_UPDATE_CURRENT replaces the extras of a matching existing PendingIntent with those
        // of this intent.
        PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(this, "20")
                        .setSmallIcon(R.drawable.ic_stat_notify)
                        .setContentTitle(getString(R.string.app_name))
                        .setContentText(messageBody)
                        .setOngoing(true)
                        .setAutoCancel(true)
                        .setSound(defaultSoundUri)
                        .setContentIntent(pendingIntent);

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The channel must exist before notify on API 26 and later; creating it again with the
            // same ID leaves the existing channel's importance in place.
            notificationManager.createNotificationChannel(new NotificationChannel("20", getString(R.string.app_name), NotificationManager.IMPORTANCE_HIGH));
        }
        Notification notification = notificationBuilder.build();
        notification.flags |= Notification.FLAG_NO_CLEAR | Notification.FLAG_ONGOING_EVENT;

        // Every message uses notification ID 0, so each new message replaces the previously shown
        // notification.
        notificationManager.notify(0, notification);
    }
}
