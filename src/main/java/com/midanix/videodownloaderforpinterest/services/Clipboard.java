/*
 * Runs as a foreground service that watches the system clipboard and reacts when newly copied text
 * is a URL containing pin.it or pinterest.com. When that happens it opens MainActivity with the
 * URL if some network reports CONNECTED, and otherwise shows a no-internet toast. onCreate
 * registers the inner listener and posts a persistent notification whose action sends a stop
 * broadcast to ActionReceiver. onDestroy unregisters the listener and clears clipboardManager, and
 * the listener checks that field before doing any work. The listener and the service share
 * clipboardManager and lastClipText.
 */
package com.midanix.videodownloaderforpinterest.services;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;
import android.webkit.URLUtil;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import app.download.DownloadHelper;

import com.midanix.videodownloaderforpinterest.R;
import com.midanix.videodownloaderforpinterest.activity.MainActivity;
import com.midanix.videodownloaderforpinterest.receiver.ActionReceiver;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Clipboard extends Service {
    /**
     * Kept as a field because removePrimaryClipChangedListener in onDestroy needs the same
     * instance that was added here.
     */
    public ClipChangeListener clipListener;
    public ClipboardManager clipboardManager;
    /**
     * Text of the last clip handled, so a repeated change event carrying identical text is
     * ignored.
     */
    public String lastClipText = "";
    public String logTag = getClass().getSimpleName();


    @Override
    public void onCreate() {
        Log.d(this.logTag + " onCreate: ", "onCreate called..");
        Clipboard.this.clipListener = new Clipboard.ClipChangeListener();
        // getSystemService can return null, so the listener is only registered when a manager was
        // obtained.
        Clipboard.this.clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        if (Clipboard.this.clipboardManager != null) {
            Clipboard.this.clipboardManager.addPrimaryClipChangedListener(Clipboard.this.clipListener);
        }

        // Tapping the notification body opens MainActivity.
        PendingIntent mIntent = PendingIntent.getActivity(this, 0, new Intent(this, MainActivity.class), 0);

        // The stop action is a broadcast to ActionReceiver carrying extra action=stop.
        Intent broadcastIntent = new Intent(this, ActionReceiver.class);
        broadcastIntent.putExtra("action", "stop");
        // Request code 1 keeps this distinct from the content intent's code 0, and
        // FLAG_UPDATE_CURRENT refreshes the extras if a matching PendingIntent already exists.
        PendingIntent actionIntent = PendingIntent.getBroadcast(this, 1, broadcastIntent, PendingIntent.FLAG_UPDATE_CURRENT);


        String channelName = getResources().getString(R.string.service_channel_name);
        // Notification channels exist only from API 26. The channel is created only when absent,
        // so an existing one keeps its user settings, and its ID must match the one passed to the
        // builder below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            if (mNotificationManager != null) {
                String CHANNEL_ID = "fb_video_downloader_service";
                if (mNotificationManager.getNotificationChannel(CHANNEL_ID) == null) {
                    NotificationChannel channel = new NotificationChannel(CHANNEL_ID, channelName, NotificationManager.IMPORTANCE_HIGH);
                    mNotificationManager.createNotificationChannel(channel);
                }
            }
        }

        NotificationCompat.Builder mBuilder;
        // If building the styled notification throws, the catch builds a plainer one without the
        // large icon and with icon 0 for the stop action.
        try {
            Bitmap mLargeIcon = BitmapFactory.decodeResource(getResources(), R.drawable.ic_round);
            mBuilder = new NotificationCompat.Builder(this, "fb_video_downloader_service")
                    .setSmallIcon(R.drawable.ic_stat_notify)
                    .setLargeIcon(mLargeIcon)
                    .setContentTitle(getString(R.string.service_name) + " is on")
                    .setContentText(getString(R.string.copy_share))
                    .setContentIntent(mIntent)
                    .setChannelId("fb_video_downloader_service")
                    .setColor(ContextCompat.getColor(this, R.color.colorPrimary))
                    .addAction(R.drawable.cancel, getString(R.string.stop_service), actionIntent)
                    .setOngoing(true);
        } catch (Exception e) {
            mBuilder = new NotificationCompat.Builder(this, "fb_video_downloader_service")
                    .setContentTitle(getString(R.string.service_name) + " is on")
                    .setContentText(getString(R.string.copy_share))
                    .setContentIntent(mIntent)
                    .setChannelId("fb_video_downloader_service")
                    .setColor(ContextCompat.getColor(this, R.color.colorPrimary))
                    .addAction(0, getString(R.string.stop_service), actionIntent)
                    .setOngoing(true);
        }
        Notification notification = mBuilder.build();
        // These flags keep the notification from being cleared by the user while the service runs.
        notification.flags |= Notification.FLAG_NO_CLEAR | Notification.FLAG_ONGOING_EVENT;

        // Promotes the service to the foreground with notification ID 20158; this runs in onCreate
        // so the notification appears as soon as the service is created.
        startForeground(20158, notification);

        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.d(this.logTag + " onStartCommand: ", "onStartCommand called..");

        // START_STICKY asks the system to recreate the service after it is killed; the intent
        // itself is not used.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        Log.d(this.logTag + " onDestroy: ", "onDestroy called..");
        // Removes the foreground notification posted in onCreate.
        stopForeground(true);
        stopSelf();
        try {
            if (Clipboard.this.clipboardManager != null) {
                Clipboard.this.clipboardManager.removePrimaryClipChangedListener(Clipboard.this.clipListener);
                // Nulling the manager makes the listener's null check ignore any clip event that
                // still arrives after destruction.
                Clipboard.this.clipboardManager = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Called by the clipboard manager on each primary clip change; it filters the new text and
     * then either starts MainActivity or shows a toast.
     */
    public class ClipChangeListener implements ClipboardManager.OnPrimaryClipChangedListener {
        @Override
        public void onPrimaryClipChanged() {
            Log.d(Clipboard.this.logTag + " CLIP CHANGED: ", "onPrimaryClipChanged called..");
            if (Clipboard.this.clipboardManager != null) {
                try {
                    if (Clipboard.this.clipboardManager.getPrimaryClip() != null) {
                        String pasteText = null;
                        ClipData clip = Clipboard.this.clipboardManager.getPrimaryClip();
                        // Only the first item of the clip is examined; any further items are
                        // ignored.
                        ClipData.Item item = clip.getItemAt(0);
                        // coerceToText turns non-text items, such as URIs, into text, so pasteText
                        // is used for matching and for the duplicate check below.
                        pasteText = item.coerceToText(Clipboard.this).toString();
                        Log.d(logTag + " url", pasteText);

                        // Copying the same link twice in a row triggers only once. lastClipText is
                        // updated before the URL test, so non-matching text also resets it.
                        if (Clipboard.this.lastClipText.equals(pasteText)) {
                            return;
                        }
                        Clipboard.this.lastClipText = pasteText;

                        // These are regex patterns with the '.' escaped. find() accepts the
                        // strings anywhere in the text, not only in the host.
                        String pinRegex = "pin\\.it";
                        String pinterestRegex = "pinterest\\.com";

                        // Only react to Pinterest links
                        Matcher pinMatcher = Pattern.compile(pinRegex).matcher(pasteText);
                        Matcher pinterestMatcher = Pattern.compile(pinterestRegex).matcher(pasteText);
                        if (URLUtil.isValidUrl(pasteText) && (pinMatcher.find() || pinterestMatcher.find())) {

                            try {

                                AtomicInteger count = DownloadHelper.notificationCounter;
                                // Stays true when the ConnectivityManager or the network list is
                                // null, so those cases show the toast.
                                boolean noConnection = true;
                                ConnectivityManager conMgr = (ConnectivityManager) getApplicationContext()
                                        .getSystemService(Context.CONNECTIVITY_SERVICE);
                                if (conMgr != null) {
                                    NetworkInfo[] netInfo = conMgr.getAllNetworkInfo();

                                    if (netInfo != null) {
                                        noConnection = true;
                                        // Stops at the first network in CONNECTED state; any one
                                        // connected network counts as online.
                                        for (NetworkInfo ni : netInfo) {
                                            if (ni.getState() == NetworkInfo.State.CONNECTED) {
                                                noConnection = false;
                                                break;
                                            }
                                        }
                                    }
                                }
                                if (noConnection) {
                                    Toast.makeText(getApplication(), getResources().getString(R.string.no_internet), Toast.LENGTH_LONG).show();
                                } else {
                                    Intent i = new Intent(Clipboard.this, MainActivity.class);
                                    i.putExtra("fromClipboard", true);
                                    i.putExtra("url", pasteText);
                                    // NEW_TASK is required because the activity is started from a
                                    // service context rather than an activity.
                                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(i);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } else {
                        Log.d("No: ", "unsuccessful");
                    }
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
        }
    }
}
