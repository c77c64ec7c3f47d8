/*
 * On a click, re-enables the activity's action button and shows an unknown-error alert with two
 * buttons. The positive button only closes the dialog, and the negative button retries this
 * download by its id.
 */
package app.ui.handlers;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.midanix.videodownloaderforpinterest.R;
import com.midanix.videodownloaderforpinterest.activity.FullScreenShow;
import com.tonyodev.fetch2.Download;

public final class ErrorRetryClickListener implements View.OnClickListener {

    public final FullScreenShow activity;
    public final Download download;

    public ErrorRetryClickListener(FullScreenShow activity, Download download) {
        this.activity = activity;
        this.download = download;
    }

    @Override
    public final void onClick(View view) {
        activity.actionButton.setEnabled(true);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle(activity.getString(R.string.unknown));
        String message = activity.getString(R.string.unknown_error_retry);
        builder.setMessage(message);
        // The retry listener holds the same Download, so the dialog acts on the download this
        // listener was built with, whenever it is clicked.
        builder.setPositiveButton(R.string.parse, EmptyDialogClickListener.INSTANCE)
                .setNegativeButton(R.string.retry, new RetryDownloadClickListener(download))
                .show();
    }
}
