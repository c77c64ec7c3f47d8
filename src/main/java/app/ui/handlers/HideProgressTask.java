/*
 * A Runnable that hides the activity's download button and sets the downloading layout to GONE. It
 * changes views, so it has to run on the UI thread.
 */
package app.ui.handlers;

import android.view.View;

import com.midanix.videodownloaderforpinterest.activity.FullScreenShow;

public class HideProgressTask implements Runnable {

    public final FullScreenShow activity;

    public HideProgressTask(FullScreenShow activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.downloadFab.hide();
        activity.downloadingLayout.setVisibility(View.GONE);
    }
}
