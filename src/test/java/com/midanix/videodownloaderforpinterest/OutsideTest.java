/*
 * Robolectric tests for ways into the app from outside it: text shared to ShareActivity, the
 * Clipboard foreground service that reacts to copied pin links, and Firebase push messages that
 * become notifications. Before each test, setUp builds an AppHost and writes false for the
 * AcceptedTerms and AppIntro flags in PREFS; after each test the site is stopped. share() runs
 * ShareActivity on an ACTION_SEND text intent and reports whether it finished, and clip() reads
 * the first clipboard text. Started activities and services are read back from the application's
 * shadow instead of being run.
 */
package com.midanix.videodownloaderforpinterest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.View;

import com.google.firebase.messaging.RemoteMessage;
import com.midanix.videodownloaderforpinterest.activity.MainActivity;
import com.midanix.videodownloaderforpinterest.activity.ShareActivity;
import com.midanix.videodownloaderforpinterest.receiver.ActionReceiver;
import com.midanix.videodownloaderforpinterest.services.Clipboard;
import com.midanix.videodownloaderforpinterest.services.MyFirebaseMessagingService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;
import java.util.ArrayList;

/** Ways into the app from outside it: shared text, the clipboard watcher, push messages. */
@RunWith(RobolectricTestRunner.class)
public class OutsideTest {

    private AppHost host;
    private ClipboardManager clipboard;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
        host.app.getSharedPreferences("PREFS", Context.MODE_PRIVATE).edit()
                .putBoolean("AcceptedTerms", false).putBoolean("AppIntro", false).commit();
        clipboard = (ClipboardManager) host.app.getSystemService(Context.CLIPBOARD_SERVICE);
    }

    @After
    public void tearDown() {
        host.site.stop();
    }

    private boolean share(String text) {
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text);
        // setup() runs the whole create, start and resume cycle, so a finish() during any of those
        // steps is seen here.
        return Robolectric.buildActivity(ShareActivity.class, send).setup().get().isFinishing();
    }

    private String clip() {
        // Returns null when nothing is on the clipboard, for example after clearPrimaryClip.
        return clipboard.hasPrimaryClip() ? clipboard.getPrimaryClip().getItemAt(0).getText().toString() : null;
    }

    @Test
    public void sharedTextOpensMainActivityAndStartsTheRead() throws Exception {
        // ShareActivity keeps https links only; nothing listens on this port, so the read fails and the dialog closes
        int port;
        // Binding port 0 and closing the socket at once gives a free port with nothing listening
        // on it.
        try (ServerSocket closed = new ServerSocket(0)) {
            port = closed.getLocalPort();
        }
        String link = "https://127.0.0.1:" + port + "/pinterest.com/pin/1001/";
        // ShareActivity finishes, copies just the link out of the sentence, and starts
        // MainActivity with the link in fromShareActivity.
        assertTrue(share("Look at this pin: " + link));
        assertEquals(link, clip());
        Intent main = shadowOf(host.app).peekNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals(link, main.getStringExtra("fromShareActivity"));

        // The started MainActivity shows exactly one view with the checking-URL text.
        assertTrue(host.settle() instanceof MainActivity);
        Dialog progress = ShadowDialog.getLatestDialog();
        ArrayList<View> found = new ArrayList<>();
        progress.getWindow().getDecorView().findViewsWithText(found, host.app.getString(R.string.checking_url), View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, found.size());
        host.waitFor(() -> !progress.isShowing(), 30);
    }

    @Test
    public void shareCutsTheLinkFromTheText() {
        // a text that starts with the link is passed on whole
        String link = "https://pin.it/abc";
        assertTrue(share(link + " nice"));
        assertEquals(link + " nice", clip());
        assertEquals(link + " nice", shadowOf(host.app).getNextStartedActivity().getStringExtra("fromShareActivity"));
        // no https link: nothing copied, nothing opened, the screen still closes
        clipboard.clearPrimaryClip();
        // An http link does not count, so the clipboard stays empty and no activity is started.
        assertTrue(share("no link here, http://pin.it/abc"));
        assertNull(clip());
        assertNull(shadowOf(host.app).getNextStartedActivity());
    }

    @Test
    public void clipboardWatcherOpensCopiedPinLinksAndStops() {
        // The running flag is set to true first, because the stop action must turn it back to
        // false.
        host.app.getSharedPreferences("runningService", Context.MODE_PRIVATE).edit().putBoolean("isServiceRunning", true).commit();
        // startCommand puts the service in the foreground with a notification on the
        // fb_video_downloader_service channel, whose first action stops the service.
        Clipboard service = Robolectric.buildService(Clipboard.class).create().startCommand(0, 1).get();
        Notification shown = shadowOf(service).getLastForegroundNotification();
        assertEquals("fb_video_downloader_service", shown.getChannelId());
        assertEquals(host.app.getString(R.string.stop_service), shown.actions[0].title.toString());

        // Plain words start nothing, while a pin link starts MainActivity with fromClipboard set
        // and the link in url.
        clipboard.setPrimaryClip(ClipData.newPlainText("t", "just words"));
        assertNull(shadowOf(host.app).getNextStartedActivity());
        clipboard.setPrimaryClip(ClipData.newPlainText("t", host.site.pinLink("1001")));
        Intent main = shadowOf(host.app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(main.getBooleanExtra("fromClipboard", false));
        assertEquals(host.site.pinLink("1001"), main.getStringExtra("url"));

        // With no active network, the next pin link gets the no-internet toast and opens nothing.
        shadowOf((ConnectivityManager) host.app.getSystemService(Context.CONNECTIVITY_SERVICE)).setDefaultNetworkActive(false);
        clipboard.setPrimaryClip(ClipData.newPlainText("t", host.site.pinLink("1002")));
        assertEquals(host.app.getString(R.string.no_internet), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(host.app).getNextStartedActivity());

        // the notification's stop action
        Intent stop = shadowOf(shown.actions[0].actionIntent).getSavedIntent();
        // The receiver is called directly with the intent saved in the action's PendingIntent; it
        // stops the Clipboard service and clears the running flag.
        new ActionReceiver().onReceive(host.app, stop);
        assertEquals(Clipboard.class.getName(), shadowOf(host.app).getNextStoppedService().getComponent().getClassName());
        assertFalse(host.app.getSharedPreferences("runningService", Context.MODE_PRIVATE).getBoolean("isServiceRunning", true));
    }

    @Test
    public void pushMessageNotificationOpensItsLinkOrTheApp() {
        // onMessageReceived is called directly with a RemoteMessage built from a Bundle of raw
        // keys: the body under gcm.notification.body and the link under AppsLink.
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        NotificationManager manager = (NotificationManager) host.app.getSystemService(Context.NOTIFICATION_SERVICE);
        Bundle data = new Bundle();
        data.putString("from", "server");
        data.putString("gcm.notification.body", "New version");
        data.putString("AppsLink", "market://details?id=other.app");
        service.onMessageReceived(new RemoteMessage(data));
        // The notification is posted with id 0 on channel 20, and with AppsLink present its tap
        // opens that link with ACTION_VIEW.
        Notification shown = shadowOf(manager).getNotification(0);
        assertEquals("20", shown.getChannelId());
        assertEquals("New version", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        Intent open = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("market://details?id=other.app", open.getDataString());

        // Without AppsLink, the notification posted under id 0 opens MainActivity instead.
        data.remove("AppsLink");
        service.onMessageReceived(new RemoteMessage(data));
        open = shadowOf(shadowOf(manager).getNotification(0).contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), open.getComponent().getClassName());
    }
}
