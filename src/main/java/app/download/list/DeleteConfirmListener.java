/*
 * Handles the positive button of the delete confirmation that PopupMenuItemListener builds. It
 * removes the item's download by id through the adapter's callback. The which argument is not
 * read, so any button it is attached to deletes.
 */
package app.download.list;

import android.content.DialogInterface;

import app.urldownload.DownloadActionListener;

public final class DeleteConfirmListener implements DialogInterface.OnClickListener {

    public final PopupMenuItemListener menuListener;
    public final FileAdapter.DownloadItem item;

    public DeleteConfirmListener(PopupMenuItemListener menuListener, FileAdapter.DownloadItem item) {

        this.menuListener = menuListener;
        this.item = item;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        ((DownloadActionListener) menuListener.adapter.callback).removeDownload(item.download.getId());
    }
}
