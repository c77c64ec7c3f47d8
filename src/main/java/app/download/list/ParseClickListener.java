package app.download.list;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import app.urldownload.DownloadActionListener;

import com.midanix.videodownloaderforpinterest.R;

/**
 * Parse button on a row. It offers to parse the stored post URL again or retry, and retries
 * directly when no URL is stored.
 */
public final class ParseClickListener implements View.OnClickListener {

    public final FileAdapter adapter;
    public final FileAdapter.DownloadViewHolder viewHolder;
    public final FileAdapter.DownloadItem holder;

    public ParseClickListener(FileAdapter adapter, FileAdapter.DownloadViewHolder viewHolder, FileAdapter.DownloadItem holder) {
        this.adapter = adapter;
        this.viewHolder = viewHolder;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        viewHolder.actionButton.setEnabled(true);
        // Reads the post URL from the download's extras, with an empty string as the default.
        String postUrl = holder.download.getExtras().getString("pinterestPostURL", "");
        if (!postUrl.equalsIgnoreCase("")) {
            AlertDialog.Builder builder = new AlertDialog.Builder(adapter.context)
                    .setTitle(adapter.context.getString(R.string.unknown));
            // dialog message
            builder.setMessage(adapter.context.getString(R.string.parse_again));
            builder.setPositiveButton(R.string.parse, new CopyLinkListener(adapter, postUrl, holder))
                    .setNegativeButton(R.string.retry, new RetryConfirmListener(adapter, holder));

            builder.show();
        } else {
            ((DownloadActionListener) adapter.callback).retryDownload(holder.download.getId());
        }
    }
}
