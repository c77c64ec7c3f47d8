/*
 * Click handler that re-enables the activity's action button and then retries the stored download
 * through the shared fetch instance.
 */
package app.ui.handlers;

import android.view.View;

import com.midanix.videodownloaderforpinterest.activity.FullScreenShow;
import com.midanix.videodownloaderforpinterest.app.MyApplication;
import com.tonyodev.fetch2.Download;

/**
 * Same shape as ResumeDownloadClickListener, but retries the download by its id.
 */
public final class RetryFailedClickListener implements View.OnClickListener {
    /**
     * Only this activity's actionButton is used, and it is re-enabled on every click.
     */
    public final FullScreenShow activity;
    /**
     * Only the id is used, and it is read when the click happens.
     */
    public final Download download;

    public RetryFailedClickListener(FullScreenShow activity, Download download) {
        this.activity = activity;
        this.download = download;
    }

    @Override
    public final void onClick(View view) {
        activity.actionButton.setEnabled(true);
        MyApplication.getFetchInstance().retry(download.getId());
    }
}
