/*
 * Robolectric tests for the video player screen: one opens a downloaded pin from the list, the
 * other starts the player directly with a local entry that does not exist. Each test gets a fresh
 * AppHost before it runs and stops that host's site after it. The `until` helper advances the main
 * looper and briefly sleeps the test thread, so the player's background work and its main-thread
 * callbacks both progress. The retry test relies on a thread count taken before the screen starts,
 * so it only checks the change this test caused.
 */
package com.midanix.videodownloaderforpinterest;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.*;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.view.KeyEvent;

import androidx.appcompat.app.AlertDialog;

import app.download.list.OpenFileClickListener;
import com.midanix.videodownloaderforpinterest.activity.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Job 14: the video player, and its retry on a playback error. */
@RunWith(RobolectricTestRunner.class)
public class PlayerTest {
    AppHost host;

    @Before
    public void host() throws Exception {
        host = new AppHost();
    }

    @After
    public void stop() {
        host.site.stop();
    }

    /** Lets the player's clock and threads run until done holds. */
    void until(BooleanSupplier done) throws InterruptedException {
        // At most 200 rounds of 100 ms looper time plus 30 ms real sleep, so about 20 s of clock
        // and about 6 s of wall time pass before the final assert decides.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            // Idling moves the main looper's clock forward, so posted callbacks and timers run;
            // the sleep gives the player's own thread real time to work.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(30);
        }
        assertTrue(done.getAsBoolean());
    }

    static String uri(VideoPlayerActivityNew screen) {
        // The URI the player actually loaded tells the local content URI apart from the remote
        // fallback.
        return screen.player.getCurrentMediaItem().playbackProperties.uri.toString();
    }

    @Test
    public void savedVideoPlays() throws Exception {
        MainActivity main = host.download("2001");
        // The listener built for the saved pin is clicked directly, with no view, in place of a
        // tap on the row.
        new OpenFileClickListener(main.filesFragment.adapter, AppHost.saved(main, "2001")).onClick(null);
        VideoPlayerActivityNew screen = (VideoPlayerActivityNew) host.settle();
        until(() -> screen.player.isPlaying());
        assertTrue(uri(screen).startsWith("content://media/"));
        // Allows 100 ms either way around one second; pin 2001 is the one-second green clip.
        assertEquals(1000, screen.player.getDuration(), 100);
        screen.fullscreenIcon.performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, screen.getRequestedOrientation());
        // A second press undoes the first, so the button toggles between landscape and portrait.
        screen.fullscreenIcon.performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, screen.getRequestedOrientation());
        // The screen finishes on its own once the one-second clip has played out.
        until(screen::isFinishing); // at the end
    }

    /** The player for a saved row whose media-store entry is gone. */
    VideoPlayerActivityNew play(String videoUrl) {
        // The fileUri points at media id 99 and the file name at /gone, so the local source fails
        // and the player has to fall back to videoUrl.
        return (VideoPlayerActivityNew) host.start(new Intent(host.app, VideoPlayerActivityNew.class).putExtra("videoUrl", videoUrl)
                .putExtra("fileUri", "content://media/external_primary/video/media/99").putExtra("videofilename", "/gone/video.mp4"));
    }

    static long playbackThreads() {
        // Counts live threads named ExoPlayer:Playback, which ExoPlayer creates for each player
        // and ends when that player is released.
        return Thread.getAllStackTraces().keySet().stream().filter(t -> t.getName().equals("ExoPlayer:Playback")).count();
    }

    @Test
    public void playbackErrorRetriesOnceWithRemoteUrl() throws Exception {
        String remote = host.site.base + "/media/2001/video.mp4";
        // Taken first so that the check below is relative to the playback threads that already
        // exist.
        long before = playbackThreads();
        VideoPlayerActivityNew screen = play(remote);
        until(() -> screen.player.isPlaying());
        // Exactly one more than before means only the retry's player is alive; if the failed
        // player were still held, the count would be before + 2.
        until(() -> playbackThreads() == before + 1); // the failed player was released
        assertEquals(remote, uri(screen));
        // No dialog, because the retry with the remote URL played.
        assertNull(ShadowDialog.getLatestDialog());
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(screen.isFinishing());

        // A remote URL that also fails, so after the single retry the error dialog is shown.
        VideoPlayerActivityNew failing = play(host.site.base + "/media/2001/none.mp4");
        until(() -> ShadowDialog.getLatestDialog() != null); // the error dialog; OK closes
        // The dialog keeps the screen open until OK is pressed.
        assertFalse(failing.isFinishing());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        host.idle();
        assertTrue(failing.isFinishing());
    }
}
