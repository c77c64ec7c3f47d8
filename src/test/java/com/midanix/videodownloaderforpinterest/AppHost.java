package com.midanix.videodownloaderforpinterest;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.midanix.videodownloaderforpinterest.activity.MainActivity;
import com.midanix.videodownloaderforpinterest.utils.PinterestFile;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.function.BooleanSupplier;

import host.MediaStoreProvider;
import host.PinSite;

/** Runs the app in Robolectric as a device would: the stand-ins a device and the pin site give, and the
 * activities that the app starts, each created in turn. */
public class AppHost {

    public final Application app = RuntimeEnvironment.getApplication();
    public final PinSite site;
    public Activity current;

    public AppHost() throws Exception {
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
        site = new PinSite(new File(getClass().getResource("/pins").toURI()));
    }

    /** Starts the manifest's launcher activity and follows the app until it settles. */
    public Activity launch() {
        return start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    public Activity start(Intent intent) {
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            current = Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        return settle();
    }

    /** Starts the app past the terms and the intro, as on a later run. */
    public MainActivity main() {
        app.getSharedPreferences("PREFS", 0).edit().putBoolean("AcceptedTerms", false).putBoolean("AppIntro", false).commit();
        launch();
        return (MainActivity) later(7);
    }

    /** Starts the app past the terms and the intro and downloads these pins from the link tab. */
    public MainActivity download(String... pins) {
        MainActivity main = main();
        for (String pin : pins) {
            ((EditText) main.findViewById(R.id.editText)).setText(site.pinLink(pin));
            main.findViewById(R.id.download).performClick();
            waitFor(() -> saved(main, pin) != null, 60);
        }
        return main;
    }

    /** The pin's saved row in the list, null while there is none. */
    public static PinterestFile saved(MainActivity main, String pin) {
        for (Object item : main.filesFragment.adapter.items) {
            if (item instanceof PinterestFile && pin.equals(((PinterestFile) item).downloadedItemId)) return (PinterestFile) item;
        }
        return null;
    }

    /** Runs the main looper and creates each activity of this app that was started; other intents stay queued. */
    public Activity settle() {
        idle();
        Intent next = shadowOf(app).peekNextStartedActivity();
        if (next == null || next.getComponent() == null || !next.getComponent().getPackageName().equals(app.getPackageName())) {
            return current;
        }
        return start(shadowOf(app).getNextStartedActivity());
    }

    public void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the main looper's clock run on by that many seconds (timers), then settles. */
    public Activity later(long seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(seconds));
        return settle();
    }

    /** Clicks the shown view of the current activity that holds this text, then settles. */
    public Activity click(String text) {
        java.util.ArrayList<View> found = new java.util.ArrayList<>();
        current.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
        return settle();
    }

    /** Lets background work (downloads, page reads) run while the main looper keeps going. */
    public void waitFor(BooleanSupplier done, long seconds) {
        long end = System.currentTimeMillis() + seconds * 1000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out on " + screen(current));
            idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        idle();
    }

    /** The activity's name and the texts its shown views hold. */
    public static String screen(Activity activity) {
        StringBuilder out = new StringBuilder(activity.getClass().getSimpleName());
        texts(activity.getWindow().getDecorView(), out);
        return out.toString();
    }

    private static void texts(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append("\n  ").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), out);
        }
    }

    public static void png(Activity activity, File file) throws Exception {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
