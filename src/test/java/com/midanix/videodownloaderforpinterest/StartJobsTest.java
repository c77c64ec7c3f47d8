/*
 * Robolectric tests for the first screens: terms, update prompt, intro, main screen and the
 * routing SplashActivity does. Progress is kept in the "PREFS" preferences, where AcceptedTerms
 * and AppIntro set to false mean the step is done, and update state is kept in "UpdatePref".
 * `splash` starts SplashActivity with extras given as key, value pairs and returns the screen it
 * settles on. `host.later(7)` lets the splash's 6 s timer lapse, and returning the same screen
 * shows that nothing new was started. `dialog` and `viewIntent` read the latest dialog and the
 * next queued intent.
 */
package com.midanix.videodownloaderforpinterest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.midanix.videodownloaderforpinterest.activity.AcceptTermActivity;
import com.midanix.videodownloaderforpinterest.activity.IntroActivity;
import com.midanix.videodownloaderforpinterest.activity.MainActivity;
import com.midanix.videodownloaderforpinterest.activity.SettingsActivity;
import com.midanix.videodownloaderforpinterest.activity.SplashActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import c.j.a.dialog.ExitDialog;
import c.j.a.dialog.PrivacyDialog;

/** Jobs 1-5 (start, terms, update prompt, intro, main screen) and SplashActivity's routing. */
@RunWith(RobolectricTestRunner.class)
public class StartJobsTest {

    private AppHost host;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
    }

    @After
    public void tearDown() {
        host.site.stop();
    }

    private SharedPreferences prefs(String name) {
        return host.app.getSharedPreferences(name, Activity.MODE_PRIVATE);
    }

    private void pastTermsAndIntro() {
        // False marks each step as already passed, so a launch goes straight to MainActivity.
        prefs("PREFS").edit().putBoolean("AcceptedTerms", false).putBoolean("AppIntro", false).commit();
    }

    private Activity splash(String... extras) {
        Intent intent = new Intent(host.app, SplashActivity.class);
        // Pairs are read two at a time, so an odd count throws on the last key.
        for (int i = 0; i < extras.length; i += 2) intent.putExtra(extras[i], extras[i + 1]);
        return host.start(intent);
    }

    private static AlertDialog dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        // Null unless the latest dialog is a showing AlertDialog, so a dismissed dialog does not
        // count.
        return d instanceof AlertDialog && d.isShowing() ? (AlertDialog) d : null;
    }

    private static String message(AlertDialog d) {
        return ((TextView) d.findViewById(android.R.id.message)).getText().toString();
    }

    /** The next intent left queued, the view intent when one was sent. */
    private Intent viewIntent() {
        Intent next = shadowOf(host.app).getNextStartedActivity();
        // Removes one intent from the queue; anything that is not ACTION_VIEW is dropped and null
        // is returned.
        return next != null && Intent.ACTION_VIEW.equals(next.getAction()) ? next : null;
    }

    @Test
    public void startGoesToTermsFirstThenToMain() {
        // With fresh preferences the first launch lands on the terms.
        assertTrue(AppHost.screen(host.launch()), host.current instanceof AcceptTermActivity);
        pastTermsAndIntro();
        Activity screen = host.launch();
        assertTrue(AppHost.screen(screen), screen instanceof MainActivity);
    }

    @Test
    public void acceptTerms() {
        prefs("PREFS").edit().putBoolean("AppIntro", false).commit();
        FragmentActivity terms = (FragmentActivity) host.launch();
        // Later does not accept; the screen stays and asks for agreement.
        terms.findViewById(R.id.tvLater).performClick();
        assertEquals(host.app.getString(R.string.agree_to_continue), ShadowToast.getTextOfLatestToast());
        assertTrue(host.current instanceof AcceptTermActivity);

        TextView text = terms.findViewById(R.id.term_text);
        Spanned spanned = (Spanned) text.getText();
        String[] tags = {"term_of_use", "policy"};
        int[] pages = {R.string.term_of_use_link, R.string.privacy_link};
        ClickableSpan[] links = spanned.getSpans(0, spanned.length(), ClickableSpan.class);
        // Exactly two links, terms of use then policy, in the order the tags and pages arrays
        // expect.
        assertEquals(2, links.length);
        for (int i = 0; i < 2; i++) {
            links[i].onClick(text);
            host.settle();
            DialogFragment shown = (DialogFragment) terms.getSupportFragmentManager().findFragmentByTag(tags[i]);
            assertTrue(shown instanceof PrivacyDialog && shown.getDialog().isShowing());
            WebView web = shown.getDialog().findViewById(R.id.privacyWebView);
            assertEquals(host.app.getString(pages[i]), shadowOf(web).getLastLoadedUrl());
            shown.dismiss();
        }

        terms.findViewById(R.id.continue_).performClick();
        // Accepting stores false, which means done.
        assertFalse(prefs("PREFS").getBoolean("AcceptedTerms", true));
        assertTrue(terms.isFinishing());
        assertTrue(AppHost.screen(host.settle()), host.current instanceof MainActivity);
    }

    @Test
    public void updatePrompt() {
        pastTermsAndIntro();
        String link = "https://example.com/new-app";
        // ForceUpdate shows its text in a dialog and stores updateNow as true; OK opens
        // NewAppsLink.
        splash("ForceUpdate", "Version 2 is out", "NewAppsLink", link);
        AlertDialog update = dialog();
        assertEquals("Version 2 is out", message(update));
        assertTrue(prefs("UpdatePref").getBoolean("updateNow", false));
        update.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        host.idle();
        assertEquals(link, viewIntent().getDataString());

        // remembered: a plain start shows it again and goes no further; "close" ends the splash
        Activity screen = splash();
        assertEquals("Version 2 is out", message(dialog()));
        // The remembered prompt blocks the timer, so the splash is still current after 7 s.
        assertSame(screen, host.later(7));
        dialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        host.idle();
        assertTrue(screen.isFinishing());

        // CancelUpdate clears the flag and the start continues to MainActivity.
        screen = splash("CancelUpdate", "1");
        assertFalse(prefs("UpdatePref").getBoolean("updateNow", true));
        assertTrue(AppHost.screen(screen), screen instanceof MainActivity);
        host.later(7); // its 6 s timer lapses

        // a link to open: opened, and the splash stays (no ad, no MainActivity)
        screen = splash("AppsLink", "https://example.com/other-app");
        assertEquals("https://example.com/other-app", viewIntent().getDataString());
        assertTrue(screen instanceof SplashActivity);
        // With AppsLink the link is opened and the splash does not move on.
        assertSame(screen, host.later(7));
    }

    @Test
    public void introSlidesSkipAndDone() {
        prefs("PREFS").edit().putBoolean("AcceptedTerms", false).commit();
        assertTrue(host.launch() instanceof IntroActivity);
        assertTrue(AppHost.screen(host.click("SKIP")), host.current instanceof MainActivity);
        // SKIP marks the intro done.
        assertFalse(prefs("PREFS").getBoolean("AppIntro", true));

        // help in Settings shows the slides again; NEXT through the three, then DONE
        prefs("PREFS").edit().putBoolean("AppIntro", true).commit();
        host.current.findViewById(R.id.settingsButton).performClick();
        host.settle();
        host.current.findViewById(R.id.llHelp).performClick();
        assertTrue(host.settle() instanceof IntroActivity);
        host.click("NEXT");
        host.click("NEXT");
        // Two NEXT presses reach the third slide, where DONE ends the intro.
        Activity main = host.click("DONE");
        assertTrue(AppHost.screen(main), main instanceof MainActivity);
        assertFalse(prefs("PREFS").getBoolean("AppIntro", true));
    }

    @Test
    public void mainScreenTabsSettingsAndExit() {
        pastTermsAndIntro();
        MainActivity main = (MainActivity) host.launch();
        ViewPager pager = main.findViewById(R.id.viewPager);
        // Two tabs: paste link, then the video list.
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(host.app.getString(R.string.paste_link), pager.getAdapter().getPageTitle(0));
        assertEquals(host.app.getString(R.string.viedo_list), pager.getAdapter().getPageTitle(1));

        main.findViewById(R.id.settingsButton).performClick();
        assertTrue(host.settle() instanceof SettingsActivity);

        main.onBackPressed();
        host.idle();
        // Back does not finish the screen; it shows the exit dialog, tagged "exit".
        ExitDialog exit = (ExitDialog) main.getSupportFragmentManager().findFragmentByTag("exit");
        assertTrue(exit.getDialog().isShowing());
        exit.getView().findViewById(R.id.pressToExit).performClick();
        host.idle();
        assertTrue(main.isFinishing());
    }

    @Test
    public void splashRouting() {
        // terms come first: extras are not read before they are accepted
        Activity screen = splash("ForceUpdate", "Version 2 is out", "NewAppsLink", "https://example.com/new");
        assertTrue(screen instanceof AcceptTermActivity);
        // Nothing is stored for the update until the terms are accepted.
        assertFalse(prefs("UpdatePref").contains("updateNow"));

        // keys it does not know (a push message's own): MainActivity, started once (the 6 s timer finds no splash)
        pastTermsAndIntro();
        screen = splash("google.message_id", "7");
        assertTrue(screen instanceof MainActivity);
        // Unknown keys lead to MainActivity, and the timer does not start it a second time.
        assertSame(screen, host.later(7));
    }
}
