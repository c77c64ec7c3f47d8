/*
 * Robolectric tests for the settings screen, its rate dialog and the policy pages. Settings rows
 * are checked through the intents they queue, and preferences are read from the
 * "AwesomeWallpapers" file. The night-mode switch recreates activities through AppCompatDelegate,
 * so `forgetScreens` runs before and after each test; that way the switch recreates only this
 * test's screens. `rate` returns the stored showRateDialog flag after each button, so one screen
 * can be walked through every answer in turn.
 */
package com.midanix.videodownloaderforpinterest;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.view.ViewGroup;
import android.webkit.*;
import android.widget.RatingBar;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.SwitchCompat;

import com.midanix.videodownloaderforpinterest.activity.*;
import com.midanix.videodownloaderforpinterest.app.MyApplication;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;
import org.robolectric.util.ReflectionHelpers;

import java.util.Collection;

/** Jobs 15 and 16: the settings screen, its rate dialog, and the policy pages. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    AppHost host;

    @Before
    public void host() throws Exception {
        forgetScreens();
        host = new AppHost();
    }

    @After
    public void stop() {
        host.site.stop();
        forgetScreens();
    }

    /** Activities of earlier tests live on (never destroyed): a night-mode change must not recreate them. */
    static void forgetScreens() {
        // sActivityDelegates is AppCompatDelegate's static collection of live delegates, which
        // setDefaultNightMode walks to recreate activities.
        ReflectionHelpers.<Collection<?>>getStaticField(AppCompatDelegate.class, "sActivityDelegates").clear();
    }

    Intent next() {
        return shadowOf(host.app).getNextStartedActivity();
    }

    String stored(String key) {
        // String.valueOf turns any stored type into text and a missing key into "null".
        return String.valueOf(host.app.getSharedPreferences("AwesomeWallpapers", 0).getAll().get(key));
    }

    @Test
    public void settingsScreen() {
        SettingsActivity screen = (SettingsActivity) host.start(new Intent(host.app, SettingsActivity.class));
        screen.findViewById(R.id.llHelp).performClick();
        assertEquals(IntroActivity.class.getName(), next().getComponent().getClassName());
        screen.findViewById(R.id.llPrivayPolicy).performClick();
        assertEquals(PolicyActivity.class.getName(), next().getComponent().getClassName());
        screen.findViewById(R.id.llFeedback).performClick();
        // Feedback starts a chooser wrapping the e-mail intent.
        Intent mail = next().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("message/rfc822", mail.getType());
        assertEquals(host.app.getString(R.string.developer_email), mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        // The subject is the app name followed directly by the version name, with no space; here
        // that is "1.0".
        assertEquals(host.app.getString(R.string.app_name) + "1.0", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        screen.findViewById(R.id.swSwitch).performClick();
        host.idle(); // recreated in night mode
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        // The choice is stored as "dark" or "light", not as a boolean.
        assertEquals("dark", stored("isNightModeEnabled"));
        // MyApplication.currentActivity is the recreated screen, since the old one is destroyed.
        SwitchCompat night = MyApplication.currentActivity.findViewById(R.id.swSwitch);
        assertTrue(screen.isDestroyed() && night.isChecked());
        night.performClick();
        host.idle();
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode());
        assertEquals("light", stored("isNightModeEnabled"));
    }

    /** Opens the rate dialog, sets the stars, presses the button and answers whether the dialog is offered again. */
    String rate(SettingsActivity screen, int stars, int button) {
        screen.findViewById(R.id.llRate).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The custom frame's first child is the dialog's layout, whose child 1 is the RatingBar.
        ViewGroup layout = (ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.custom)).getChildAt(0);
        ((RatingBar) layout.getChildAt(1)).setRating(stars);
        dialog.getButton(button).performClick();
        host.idle();
        return stored("showRateDialog");
    }

    @Test
    public void rateDialogAnswers() {
        SettingsActivity screen = (SettingsActivity) host.start(new Intent(host.app, SettingsActivity.class));
        // Later leaves the dialog on offer.
        assertEquals("true", rate(screen, 0, DialogInterface.BUTTON_NEUTRAL)); // later
        assertEquals("false", rate(screen, 5, DialogInterface.BUTTON_POSITIVE)); // 4 stars or more: the store
        assertEquals("market://details?id=" + host.app.getPackageName(), next().getDataString());
        // A later press puts the flag back to "true" so the next answer can be checked on its own.
        rate(screen, 0, DialogInterface.BUTTON_NEUTRAL);
        assertEquals("false", rate(screen, 2, DialogInterface.BUTTON_POSITIVE)); // fewer: feedback by e-mail
        assertEquals("message/rfc822", ((Intent) next().getParcelableExtra(Intent.EXTRA_INTENT)).getType());
        rate(screen, 0, DialogInterface.BUTTON_NEUTRAL);
        assertEquals("false", rate(screen, 4, DialogInterface.BUTTON_NEGATIVE)); // cancel
        // Cancel stores "false" but starts nothing, so the queue is empty.
        assertNull(next());
    }

    @Test
    public void policyPages() {
        PolicyActivity screen = (PolicyActivity) host.start(new Intent(host.app, PolicyActivity.class));
        int[] rows = {R.id.privayPolicy, R.id.termOfUse, R.id.cookiesPolicy};
        int[] links = {R.string.privacy_link, R.string.term_of_use_link, R.string.cookie_policy_link};
        // Each row opens a dialog whose WebView loads the matching link, and llClose dismisses it.
        for (int i = 0; i < 3; i++) {
            screen.findViewById(rows[i]).performClick();
            host.idle();
            Dialog page = ShadowDialog.getLatestDialog();
            assertEquals(host.app.getString(links[i]), shadowOf((WebView) page.findViewById(R.id.privacyWebView)).getLastLoadedUrl());
            page.findViewById(R.id.llClose).performClick();
            host.idle();
            assertFalse(page.isShowing());
        }
        // A separate controller is built so that recreate() can turn the screen while a page is
        // open.
        ActivityController<PolicyActivity> turned = Robolectric.buildActivity(PolicyActivity.class).setup();
        turned.get().findViewById(R.id.termOfUse).performClick(); // the page open while the screen turns
        host.idle();
        turned.recreate();
        host.idle();
        // After recreation the latest dialog shows the terms page again.
        assertEquals(host.app.getString(R.string.term_of_use_link), shadowOf((WebView) ShadowDialog.getLatestDialog().findViewById(R.id.privacyWebView)).getLastLoadedUrl());
        screen.findViewById(R.id.dataManagement).performClick();
        // settle returns the screen that is current once pending starts have run.
        assertEquals(DataManagementActivity.class, host.settle().getClass());
        CookieManager.getInstance().setCookie("https://example.com", "seen=1");
        screen.findViewById(R.id.clearCache).performClick();
        // Clear cache removes every cookie, including the one just set.
        assertFalse(CookieManager.getInstance().hasCookies());
        assertEquals(host.app.getString(R.string.cleared), ShadowToast.getTextOfLatestToast());
    }
}
