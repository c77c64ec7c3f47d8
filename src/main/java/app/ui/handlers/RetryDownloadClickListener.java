/*
 * Dialog button listener that asks the shared fetch instance to retry the stored download by its
 * id. It ignores which button was pressed and which dialog it came from.
 */
package app.ui.handlers;

import android.content.DialogInterface;

import com.midanix.videodownloaderforpinterest.app.MyApplication;
import com.tonyodev.fetch2.Download;

public final class RetryDownloadClickListener implements DialogInterface.OnClickListener {

    public final Download download;

    public RetryDownloadClickListener(Download download) {
        this.download = download;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        MyApplication.getFetchInstance().retry(download.getId());
    }
}
