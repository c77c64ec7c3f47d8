/*
 * Handles the two entries of a download row's popup menu. Delete shows a confirmation naming the
 * file, wired to DeleteConfirmListener. Parse-again shows one of two dialogs: a parse dialog with
 * ClipCopyListener when the download stores a pinterestPostURL, or a not-found dialog offering
 * deletion through DeleteActionListener. This listener passes itself to those handlers, and they
 * reach the adapter through its adapter field.
 */
package app.download.list;

import android.net.Uri;
import android.view.MenuItem;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.PopupMenu;

import com.midanix.videodownloaderforpinterest.R;

public class PopupMenuItemListener implements PopupMenu.OnMenuItemClickListener {

    public final FileAdapter adapter;
    public final FileAdapter.DownloadItem item;

    public PopupMenuItemListener(FileAdapter adapter, FileAdapter.DownloadItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        int itemId = menuItem.getItemId();
        if (itemId == R.id.delete) {
            try {
                // Uri.parse is used only to take the last path segment for the message. For
                // example, a file string ending in /video.mp4 gives video.mp4.
                final Uri fileUri = Uri.parse(item.download.getFile());
                AlertDialog.Builder builder = new AlertDialog.Builder(adapter.context);
                // dialog message
                builder.setMessage(adapter.context.getString(R.string.delete_title, fileUri.getLastPathSegment()));
                builder.setPositiveButton(R.string.delete, new DeleteConfirmListener(this, item))
                        .setNegativeButton(R.string.cancel, null);
                builder.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (itemId == R.id.parse_again) {
            try {
                // As elsewhere, a missing key reads as empty and leads to the not-found dialog.
                String postUrl = item.download.getExtras().getString("pinterestPostURL", "");
                if (!postUrl.equalsIgnoreCase("")) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(adapter.context)
                            .setTitle(adapter.context.getString(R.string.parse));
                    builder.setMessage(adapter.context.getString(R.string.parse_again));
                    builder.setPositiveButton(R.string.ok, new ClipCopyListener(this, postUrl, item))
                            .setNegativeButton(R.string.cancel, null);
                    builder.show();
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(adapter.context)
                            .setTitle(adapter.context.getString(R.string.not_found));
                    builder.setMessage(adapter.context.getString(R.string.would_delete));
                    builder.setPositiveButton(R.string.delete, new DeleteActionListener(this, item))
                            .setNegativeButton(R.string.cancel, null);
                    builder.show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // true reports every click as handled, including ids other than the two above, which do
        // nothing.
        return true;
    }
}
