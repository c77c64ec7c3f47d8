/*
 * Follows the same flow as ParseClickListener, with three differences. The post URL is read from
 * an Extras object given at construction, the message is unknown_error_retry, and the buttons use
 * CopyUrlListener and RetryDialogListener.
 */
package app.download.list;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import app.urldownload.DownloadActionListener;

import com.midanix.videodownloaderforpinterest.R;
import com.tonyodev.fetch2core.Extras;

public final class ParseErrorClickListener implements View.OnClickListener {

    public final FileAdapter adapter;
    public final FileAdapter.DownloadViewHolder viewHolder;
    /**
     * The source of pinterestPostURL, read here instead of item.download.getExtras().
     */
    public final Extras extras;
    public final FileAdapter.DownloadItem item;

    public ParseErrorClickListener(FileAdapter adapter, FileAdapter.DownloadViewHolder viewHolder, Extras extras, FileAdapter.DownloadItem item) {
        this.adapter = adapter;
        this.viewHolder = viewHolder;
        this.extras = extras;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        viewHolder.actionButton.setEnabled(true);
        String postUrl = extras.getString("pinterestPostURL", "");
        // An empty or missing URL skips the dialog and retries the download by id straight away.
        if (!postUrl.equalsIgnoreCase("")) {
            AlertDialog.Builder builder = new AlertDialog.Builder(adapter.context)
                    .setTitle(adapter.context.getString(R.string.unknown));
            // dialog message
            builder.setMessage(adapter.context.getString(R.string.unknown_error_retry));
            builder.setPositiveButton(R.string.parse, new CopyUrlListener(adapter, postUrl, item))
                    .setNegativeButton(R.string.retry, new RetryDialogListener(adapter, item));

            builder.show();
        } else {
            ((DownloadActionListener) adapter.callback).retryDownload(item.download.getId());
        }
    }
}
