package app.ui.handlers;

import android.view.View;

import com.midanix.videodownloaderforpinterest.R;
import com.midanix.videodownloaderforpinterest.activity.FullScreenShow;
import com.tonyodev.fetch2.Download;

/**
 * Re-enables the action button and opens a dialog offering to retry a failed download.
 */
public final class ErrorRetryClickListener implements View.OnClickListener {

    public final FullScreenShow activity;
    public final Download download;

    public ErrorRetryClickListener(FullScreenShow videoPlayerActivity, Download download) {
        this.activity = videoPlayerActivity;
        this.download = download;
    }

    @Override
    public final void onClick(View view) {
        FullScreenShow videoPlayerActivity = activity;
        // The button is re-enabled before the dialog shows, so it stays usable if the dialog is
        // dismissed.
        videoPlayerActivity.actionButton.setEnabled(true);
        m.b.c.i.a builder = new m.b.c.i.a(videoPlayerActivity)
                .setTitle(videoPlayerActivity.getString(R.string.unknown));
        String string = videoPlayerActivity.getString(R.string.unknown_error_retry);
        // The message is set through the builder's inner field.
        builder.a.f = string;
        // The positive button only closes the dialog; the negative button retries this download.
        builder.setPositiveButton(R.string.parse, EmptyDialogClickListener.INSTANCE)
                .setNegativeButton(R.string.retry, new RetryDownloadClickListener(download))
                .d();
    }
}
