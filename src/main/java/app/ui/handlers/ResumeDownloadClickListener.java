package app.ui.handlers;

import android.view.View;

import com.midanix.videodownloaderforpinterest.activity.FullScreenShow;
import com.midanix.videodownloaderforpinterest.app.MyApplication;
import com.tonyodev.fetch2.Download;

/**
 * Re-enables the action button, then resumes the download by its id on the shared fetch instance.
 */
public final class ResumeDownloadClickListener implements View.OnClickListener {

    public final FullScreenShow activity;
    public final Download download;


    public ResumeDownloadClickListener(FullScreenShow activity, Download download) {
        this.activity = activity;
        this.download = download;
    }

    @Override
    public final void onClick(View view) {
        activity.actionButton.setEnabled(true);
        // Acts by id only; the download captured at construction decides which entry is affected.
        MyApplication.getFetchInstance().resume(download.getId());
    }
}
