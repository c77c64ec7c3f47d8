/*
 * Robolectric tests for the actions on completed rows of the list tab, checked through the intents
 * they start, the clipboard, toasts, the saved_recordings table and the files on disk. `saved`
 * fills `main`, so every test calls it before `row`, `menu` or `longPress`. Each action is reached
 * through the row's popup menu, located through WindowManagerGlobal's view list, or through the
 * long-press dialog by item position. `next` and `shared` each take one intent off the app's
 * started-activity queue, so every action that starts a screen must be followed by exactly one of
 * them, in order. The ad test traces two counters kept in AdCounterPrefs.
 */
package com.midanix.videodownloaderforpinterest;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.*;
import android.database.Cursor;
import android.net.Uri;
import android.view.*;
import android.widget.*;
import androidx.appcompat.app.AlertDialog;
import app.download.AdCounterPrefs;
import app.download.list.FileAdapter;
import app.urldownload.UrlDownloadFragment;
import com.midanix.videodownloaderforpinterest.activity.*;
import com.midanix.videodownloaderforpinterest.app.MyApplication;
import com.midanix.videodownloaderforpinterest.utils.PinterestFile;
import java.io.File;
import java.util.List;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.*;
import org.robolectric.util.ReflectionHelpers;

/** Jobs 8-12 on completed rows of the list tab (open, share, copy, rename, delete) and the rules they rest on. */
@RunWith(RobolectricTestRunner.class)
public class SavedFileTest {
    AppHost host;
    /**
     * Set by `saved`; null until then.
     */
    MainActivity main;

    @Before
    public void host() throws Exception {
        host = new AppHost();
    }

    @After
    public void stop() {
        host.site.stop();
    }

    /** Starts the app past terms and intro and downloads these pins from the link tab. */
    void saved(String... pins) {
        main = host.download(pins);
        // Page 1 of the pager is the list tab; page 0 is the link tab.
        main.viewPager.setCurrentItem(1);
    }

    FileAdapter.FileViewHolder row(String pin) {
        // Lets a second pass first so the list has bound its rows. The holder is then found at the
        // adapter position equal to the index of the pin's PinterestFile in the adapter's items.
        host.later(1);
        return (FileAdapter.FileViewHolder) main.filesFragment.recyclerView.findViewHolderForAdapterPosition(main.filesFragment.adapter.items.indexOf(AppHost.saved(main, pin)));
    }

    /** The file_path saved_recordings holds for the pin, null when it has no row. */
    String stored(String pin) {
        // The pin id is bound as a query argument, and try-with-resources closes the cursor on
        // each path.
        try (Cursor row = MyApplication.dbHelper.getReadableDatabase().rawQuery("SELECT file_path FROM saved_recordings WHERE downloaded_item_id=?", new String[]{pin})) {
            return row.moveToFirst() ? row.getString(0) : null;
        }
    }

    /** Opens the row's more menu and picks the item with this id from the popup's list. */
    void menu(String pin, int id) {
        row(pin).moreButton.performClick();
        host.idle();
        // mViews is the private list of root views in every attached window; the last entry is the
        // most recently added window, which is the popup just opened.
        List<View> windows = ReflectionHelpers.getField(WindowManagerGlobal.getInstance(), "mViews");
        View view = windows.get(windows.size() - 1);
        while (!(view instanceof ListView)) view = ((ViewGroup) view).getChildAt(0);
        ListView popup = (ListView) view;
        for (int i = 0; i < popup.getCount(); i++) {
            // Clicks every item with a matching id, passing no view; with unique ids that is
            // exactly one click.
            if (((MenuItem) popup.getItemAtPosition(i)).getItemId() == id) popup.performItemClick(null, i, i);
        }
        host.idle();
    }

    /** Long-presses the row and picks the dialog item at this position. */
    void longPress(String pin, int position) {
        row(pin).itemView.performLongClick();
        host.idle();
        // The long press shows an AlertDialog with a list, and the position picks the entry (see
        // longPressMenuPositions for the mapping).
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(position);
        host.idle();
    }

    /** The latest dialog's text field set to this text (when given), then its positive button pressed. */
    void confirm(String text) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The EditText is the first child of the dialog's R.id.custom frame. A null text leaves
        // the dialog untouched, which suits plain confirmations such as delete.
        if (text != null) ((EditText) ((ViewGroup) dialog.findViewById(R.id.custom)).getChildAt(0)).setText(text);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        host.idle();
    }

    Intent next(Class<?> screen) {
        // getNextStartedActivity removes the intent from the queue, so each call sees the next
        // screen in the order they were started.
        Intent intent = shadowOf(host.app).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** The next started intent: a chooser whose SEND intent carries the file's stream with this type. */
    Intent shared(PinterestFile file, String type) {
        Intent intent = shadowOf(host.app).getNextStartedActivity();
        // A plain share comes wrapped in a chooser, while a repost sends directly to an app, so
        // the SEND intent is unwrapped only when the action is ACTION_CHOOSER.
        Intent send = Intent.ACTION_CHOOSER.equals(intent.getAction()) ? intent.getParcelableExtra(Intent.EXTRA_INTENT) : intent;
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(type, send.getType());
        assertEquals(Uri.parse(FileAdapter.getContentUri(file)), send.getParcelableExtra(Intent.EXTRA_STREAM));
        // The receiving app needs the read grant to open the content URI.
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        return intent;
    }

    String clip() {
        return ((ClipboardManager) host.app.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString();
    }

    String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void openSavedFile() {
        saved("1001", "2001");
        PinterestFile image = AppHost.saved(main, "1001"), video = AppHost.saved(main, "2001");
        row("1001").itemView.performClick();
        // A tap on an image row opens FullScreenShow with the PinterestFile as a parcel.
        assertEquals(image.filePath, ((PinterestFile) next(FullScreenShow.class).getParcelableExtra("pinterestFile")).filePath);
        row("2001").itemView.performClick();
        // A tap on a video row opens the player with the same three extras that PlayerTest's
        // `play` builds by hand.
        Intent intent = next(VideoPlayerActivityNew.class);
        assertEquals(video.url, intent.getStringExtra("videoUrl"));
        assertEquals(FileAdapter.getContentUri(video), intent.getStringExtra("fileUri"));
        assertEquals(video.filePath, intent.getStringExtra("videofilename"));
        // the more menu: play opens each in its screen, view picture shows the image or the video's cover
        menu("1001", R.id.play);
        next(FullScreenShow.class);
        menu("2001", R.id.play);
        assertEquals(video.filePath, next(VideoPlayerActivityNew.class).getStringExtra("videofilename"));
        menu("1001", R.id.view_picture);
        // The default is false, so an image passes whether the extra is false or absent.
        assertFalse(next(FullScreenShow.class).getBooleanExtra("isVideo", false));
        menu("2001", R.id.view_picture);
        intent = next(FullScreenShow.class);
        assertEquals(video.filePath, ((PinterestFile) intent.getParcelableExtra("pinterestFile")).filePath);
        assertTrue(intent.getBooleanExtra("isVideo", false));
    }

    @Test
    public void shareSavedFile() {
        saved("1001", "2001");
        PinterestFile image = AppHost.saved(main, "1001"), video = AppHost.saved(main, "2001");
        menu("1001", R.id.share);
        assertEquals(Intent.ACTION_CHOOSER, shared(image, "image/*").getAction());
        menu("2001", R.id.share);
        shared(video, "video/*");
        // a repost copies the description, then sends the file to that app
        menu("2001", R.id.repostIG);
        assertEquals("com.instagram.android", shared(video, "video/*").getPackage());
        // The clipboard gets the pin's description with its tags and without the title, unlike
        // copy_all.
        assertEquals("One second of green #green #video", clip());
        menu("1001", R.id.repostFB);
        assertEquals("com.facebook.katana", shared(image, "image/*").getPackage());
        assertEquals("A small red square #red #shapes", clip());
        // no app takes it: a toast
        shadowOf(host.app).checkActivities(true);
        menu("1001", R.id.repostFB);
        assertEquals(host.app.getString(R.string.no_app_found), toast());
        menu("2001", R.id.share);
        // Without a handler, a plain share reports not_found rather than no_app_found.
        assertEquals(host.app.getString(R.string.not_found), toast());
        menu("1001", R.id.visit_site);
        assertEquals(host.app.getString(R.string.no_app_found), toast());
    }

    @Test
    public void copyFromSavedFile() {
        // A row whose only text is the title argument "Plain", with empty strings in the other
        // text fields, so it has no description or tags.
        MyApplication.dbHelper.saveRecording("9", "", ".jpg", "", "", "", false, "", "/s/9.jpg", "1", "0", "", "", "Plain", "");
        saved("1001", "1002");
        menu("1001", R.id.copy_link);
        assertEquals(host.site.pinLink("1001"), clip());
        assertEquals(host.app.getString(R.string.copied), toast());
        menu("1002", R.id.copy_link);
        assertEquals(host.site.pinLink("1002"), clip());
        menu("1001", R.id.copy_all);
        // copy_all gives the title, a newline, then the description with its tags.
        assertEquals("Red square\nA small red square #red #shapes", clip());
        menu("1002", R.id.copy_all);
        assertEquals("Blue loop\nA looping blue gif #blue", clip());
        menu("1001", R.id.copy_tags);
        // Each tag is followed by a space, so the copied text ends with a trailing space.
        assertEquals("#red #shapes ", clip());
        menu("1002", R.id.copy_tags);
        assertEquals("#blue ", clip());
        // a pin saved without a description: nothing to copy
        ShadowToast.reset();
        menu("9", R.id.copy_all);
        assertEquals(host.app.getString(R.string.no_info), toast());
        ShadowToast.reset();
        menu("9", R.id.copy_tags);
        assertEquals(host.app.getString(R.string.no_info), toast());
        // The clipboard still holds 1002's tags, so the empty case wrote nothing.
        assertEquals("#blue ", clip());
    }

    @Test
    public void renameSavedFile() {
        saved("1001", "1002");
        String old = AppHost.saved(main, "1001").filePath;
        menu("1001", R.id.rename);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The field starts with the current file name, minus its .jpg extension.
        assertEquals(new File(old).getName().replace(".jpg", ""), ((EditText) ((ViewGroup) dialog.findViewById(R.id.custom)).getChildAt(0)).getText().toString());
        confirm("mine");
        // Only the base name is typed; the old extension is added back, so "mine" becomes
        // mine.jpg.
        assertEquals("mine.jpg", row("1001").title.getText().toString());
        // The adapter's item and the database row agree on the new path.
        assertEquals(AppHost.saved(main, "1001").filePath, stored("1001"));
        assertEquals("mine.jpg", new File(stored("1001")).getName());
        assertTrue(new File(stored("1001")).exists());
        // The file was moved on disk, not copied.
        assertFalse(new File(old).exists());
        // Position 4 of the long-press list is rename; 1002 is a gif, so it keeps .gif.
        longPress("1002", 4);
        confirm("blue");
        assertEquals("blue.gif", row("1002").title.getText().toString());
        assertEquals("blue.gif", new File(stored("1002")).getName());
        // an empty name changes nothing
        menu("1001", R.id.rename);
        // A name of only a space counts as empty and the file keeps its name.
        confirm(" ");
        assertEquals("mine.jpg", new File(stored("1001")).getName());
    }

    @Test
    public void deleteSavedFile() {
        saved("1001", "2001");
        PinterestFile image = AppHost.saved(main, "1001"), video = AppHost.saved(main, "2001");
        menu("1001", R.id.delete);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The message is delete_title filled with the file name.
        assertEquals(host.app.getString(R.string.delete_title, new File(image.filePath).getName()), ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // Cancel leaves the database row in place.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertNotNull(stored("1001"));
        menu("1001", R.id.delete);
        confirm(null);
        // Confirming removes the item from the adapter, the row from the table and the file from
        // disk.
        assertNull(AppHost.saved(main, "1001"));
        assertNull(stored("1001"));
        assertFalse(new File(image.filePath).exists());
        assertNotNull(row("2001"));
        // The empty view stays hidden while one row remains.
        assertEquals(View.GONE, main.filesFragment.emptyView.getVisibility());
        // Position 5 of the long-press list is delete.
        longPress("2001", 5);
        confirm(null);
        assertNull(stored("2001"));
        assertFalse(new File(video.filePath).exists());
        assertTrue(main.filesFragment.adapter.items.isEmpty());
        // The empty view appears only once the last row is gone.
        assertEquals(View.VISIBLE, main.filesFragment.emptyView.getVisibility());
    }

    @Test
    public void longPressMenuPositions() {
        saved("1001", "2001");
        PinterestFile video = AppHost.saved(main, "2001");
        // Long-press positions: 0 opens the file, 1 reposts to Facebook, 2 to Instagram, 3 shares
        // through a chooser, 4 renames, 5 deletes.
        longPress("1001", 0);
        next(FullScreenShow.class);
        longPress("2001", 0);
        assertEquals(FileAdapter.getContentUri(video), next(VideoPlayerActivityNew.class).getStringExtra("fileUri"));
        longPress("2001", 1);
        assertEquals("com.facebook.katana", shared(video, "video/*").getPackage());
        longPress("2001", 2);
        assertEquals("com.instagram.android", shared(video, "video/*").getPackage());
        longPress("2001", 3);
        assertEquals(Intent.ACTION_CHOOSER, shared(video, "video/*").getAction());
    }

    @Test
    public void adCounters() {
        for (String id : new String[]{"7", "8", "9"}) {
            // Saved before the app starts, so the list shows these rows without any download.
            MyApplication.dbHelper.saveRecording(id, "", ".jpg", "", "", "", false, "", "/s/" + id + ".jpg", "1", "0", "", "", "Pin " + id, "");
        }
        saved();
        // the link tab's counter: 2, 1, then 0 preloads an ad, and a due ad starts over at 2
        UrlDownloadFragment link = (UrlDownloadFragment) main.getSupportFragmentManager().getFragments().get(0);
        AdCounterPrefs.setShowAds(main, 2);
        // The ad object is kept so the test can tell whether a new ad was loaded.
        Object ad = link.interstitialAd;
        UrlDownloadFragment.updateInterstitialCounter(link);
        assertEquals(1, AdCounterPrefs.getShowAds(main));
        // Going from 2 to 1 leaves the ad alone.
        assertSame(ad, link.interstitialAd);
        UrlDownloadFragment.updateInterstitialCounter(link);
        assertEquals(0, AdCounterPrefs.getShowAds(main));
        // Reaching 0 replaces the ad object, so a new ad was preloaded.
        assertNotSame(ad, link.interstitialAd);
        UrlDownloadFragment.updateInterstitialCounter(link);
        // When the count is already 0 the ad is due, and the counter restarts at 2.
        assertEquals(2, AdCounterPrefs.getShowAds(main));
        // the delete counter: 1, then 0 preloads an ad, and a due ad starts over at 4 with a new request
        AdCounterPrefs.setShowAdsForDelete(main, 1);
        FileAdapter adapter = main.filesFragment.adapter;
        // Trace from 1: the first delete goes 1 to 0 and preloads; the second finds 0, so the ad
        // is due and the counter resets to 4 with a new request; the third goes 4 to 3 and leaves
        // the ad.
        int[] counts = {0, 4, 3};
        String[] rows = {"9", "8", "7"};
        for (int i = 0; i < 3; i++) {
            ad = adapter.interstitialAd;
            longPress(rows[i], 5);
            confirm(null);
            assertNull(stored(rows[i]));
            assertEquals(counts[i], AdCounterPrefs.getShowAdsForDelete(main));
            // A new ad object is expected after the first two deletes only.
            assertEquals(i < 2, ad != adapter.interstitialAd);
        }
    }
}
