/*
 * Handles the Cancel button of the already-downloaded dialog: it closes the dialog and gives the
 * fetcher an empty list, which handleResult treats as no result, closing the progress dialog and
 * releasing the wake lock.
 */
package app.download;

import android.content.DialogInterface;

import java.util.ArrayList;

public class CancelDownloadListener implements DialogInterface.OnClickListener {

    public final ResolveUrlTask task;

    public CancelDownloadListener(ResolveUrlTask task) {
        this.task = task;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        task.fetcher.handleResult(new ArrayList());
    }
}
