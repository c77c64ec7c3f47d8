/*
 * Manual entry point rather than an assertion test: it launches the app against the test site and,
 * when a link is given, accepts the terms, skips the intro and downloads that link. It then prints
 * the current screen's text and writes it as target/start.png. Native graphics mode makes
 * Robolectric draw real pixels for the PNG.
 */
package com.midanix.videodownloaderforpinterest;

import android.app.Activity;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/** The start: `mvn -q test -Dtest=Start [-Dlink=URL]` (not picked up by the test command). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        AppHost host = new AppHost();
        Activity screen = host.launch();
        String link = System.getProperty("link", "").replace("PORT", host.site.base.substring(host.site.base.lastIndexOf(':') + 1));
        if (!link.isEmpty()) {
            screen.findViewById(R.id.continue_).performClick();
            host.later(7);
            // click returns the screen that follows, here the main screen with the link tab.
            screen = host.click("SKIP");
            ((EditText) screen.findViewById(R.id.editText)).setText(link);
            screen.findViewById(R.id.download).performClick();
            // saved once the list shows it under "completed"
            host.waitFor(() -> AppHost.screen(host.current).contains(host.app.getString(R.string.completed)), 60);
        }
        System.out.println(AppHost.screen(host.current));
        // The folder must exist before the PNG is written.
        new File("target").mkdirs();
        AppHost.png(host.current, new File("target/start.png"));
        host.site.stop();
    }
}
