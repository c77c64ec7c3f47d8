/*
 * Dialog button handler that copies a download's link to the system clipboard as plain text. It
 * then tells the hosting activity and the adapter's callback, passing the link and the download
 * id. Clipboard errors are only printed, so both notifications still run. The adapter's context
 * must be a MainActivity and its callback a DownloadActionListener, or the casts throw
 * ClassCastException.
 */
package app.download.list;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.DialogInterface;

import app.urldownload.DownloadActionListener;
import com.midanix.videodownloaderforpinterest.activity.MainActivity;

import java.util.Objects;

public final class CopyLinkListener implements DialogInterface.OnClickListener {
    public final FileAdapter adapter;
    public final String link;
    public final FileAdapter.DownloadItem item;

    public CopyLinkListener(FileAdapter fileAdapter, String link, FileAdapter.DownloadItem downloadItem) {
        this.adapter = fileAdapter;
        this.link = link;
        this.item = downloadItem;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        FileAdapter fileAdapter = this.adapter;
        // Throws NullPointerException at once if the listener was built without an adapter.
        Objects.requireNonNull(fileAdapter);
        try {
            ClipboardManager clipboardManager = (ClipboardManager) fileAdapter.context.getSystemService("clipboard");
            ClipData clipData = ClipData.newPlainText("downloader_for_facebook", link);
            // getSystemService can return null; the copy is then skipped, but the notifications
            // below still run.
            if (clipboardManager != null) {
                clipboardManager.setPrimaryClip(clipData);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        ((MainActivity) fileAdapter.context).onLinkCopied(link);
        ((DownloadActionListener) fileAdapter.callback).onLinkCopied(item.download.getId());
    }
}
