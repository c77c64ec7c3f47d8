/*
 * Handles the OK button of the parse-again dialog that PopupMenuItemListener builds. It copies the
 * stored post URL to the clipboard, passes the URL to MainActivity.parseUrl, and then removes the
 * old download by id through the adapter's callback. The clipboard step is best effort: if it
 * fails, parsing and removal still run.
 */
package app.download.list;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.DialogInterface;

import app.urldownload.DownloadActionListener;

import com.midanix.videodownloaderforpinterest.activity.MainActivity;

public final class ClipCopyListener implements DialogInterface.OnClickListener {

    public final PopupMenuItemListener menuListener;
    public final String url;
    public final FileAdapter.DownloadItem item;

    public ClipCopyListener(PopupMenuItemListener menuListener, String url, FileAdapter.DownloadItem item) {
        this.menuListener = menuListener;
        this.url = url;
        this.item = item;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        try {
            // The adapter's context must be a MainActivity, because it is cast to one after the
            // try block. getSystemService may return null, and the null check below skips the copy
            // in that case.
            ClipboardManager clipboardManager = (ClipboardManager) menuListener.adapter.context.getSystemService("clipboard");
            ClipData clipData = ClipData.newPlainText("downloader_for_facebook", url);
            if (clipboardManager != null) {
                clipboardManager.setPrimaryClip(clipData);
            }
        } catch (Exception e) {
            // Any failure while copying is only logged, so the parseUrl and removeDownload calls
            // below still happen.
            e.printStackTrace();
        }
        ((MainActivity) menuListener.adapter.context).parseUrl(url);
        ((DownloadActionListener) menuListener.adapter.callback).removeDownload(item.download.getId());
    }
}
