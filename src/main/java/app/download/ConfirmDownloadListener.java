/*
 * Handles the Download button of the already-downloaded dialog: it closes the dialog and starts a
 * new thread running FetchRunnable, which fetches the pin at the stored url even though the
 * history check found it.
 */
package app.download;

import android.content.DialogInterface;

public class ConfirmDownloadListener implements DialogInterface.OnClickListener {

    public final ResolveUrlTask task;
    public final String url;

    public ConfirmDownloadListener(ResolveUrlTask task, final String url) {
        this.task = task;
        this.url = url;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        dialog.dismiss();
        try {
            Runnable runnable = new FetchRunnable(this);
            new Thread(runnable).start();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
