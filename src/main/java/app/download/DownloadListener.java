/*
 * Routes Fetch download events to whichever screen MyApplication.currentActivity holds when the
 * event arrives. For MainActivity it takes the files fragment's adapter and adds or updates that
 * download's row. If the fragment or its adapter is null, it first reattaches the fragment from
 * pager page 1. For FullScreenShow it sets Flags.pendingRefresh and refreshes that screen's button
 * or progress. Any other activity only gets the flag, and no activity at all gets nothing.
 * Completion also takes the result uri, cancels the notification and removes the download from the
 * fetch instance, and each non-empty handler prints and swallows any Exception.
 */
package app.download;

import android.util.Log;

import app.download.list.FileAdapter;
import app.urldownload.FilesFragment;

import com.tonyodev.fetch2.Error;
import com.tonyodev.fetch2.FetchListener;

import com.midanix.videodownloaderforpinterest.activity.FullScreenShow;
import com.midanix.videodownloaderforpinterest.activity.MainActivity;
import com.midanix.videodownloaderforpinterest.app.MyApplication;
import com.tonyodev.fetch2.Download;
import com.tonyodev.fetch2core.DownloadBlock;

import java.util.List;

/**
 * The activity is read afresh from MyApplication.currentActivity in every handler, never stored
 * here, so events go to whichever screen is current at that moment.
 */
public class DownloadListener implements FetchListener {
    @Override
    public void onAdded(Download download) {
        // onAdded is the only handler that logs.
        Log.i("CustomFetchListener", "onAdded called");

        try {
            // With no current activity the event is dropped and Flags.pendingRefresh is not set,
            // so nothing records that this download was missed.
            if (MyApplication.currentActivity == null) {
            } else if (MyApplication.currentActivity instanceof MainActivity) {

                FileAdapter adapter;

                // When the fragment or its adapter is null, page 1 of the pager adapter is cast to
                // FilesFragment and stored back on the activity. Its adapter can still be null,
                // and then addDownload throws a NullPointerException that the catch prints. A
                // ClassCastException follows if page 1 is not a FilesFragment.
                if (((MainActivity) MyApplication.currentActivity).filesFragment == null || ((MainActivity) MyApplication.currentActivity).filesFragment.adapter == null) {
                    ((MainActivity) MyApplication.currentActivity).filesFragment = ((FilesFragment) ((MainActivity) MyApplication.currentActivity).pagerAdapter.getItem(1));
                    adapter = ((MainActivity) MyApplication.currentActivity).filesFragment.adapter;
                } else
                    adapter = ((MainActivity) MyApplication.currentActivity).filesFragment.adapter;

                // Only onAdded inserts a row; every later event changes an existing row through
                // updateDownload or, for progress, direct edits to the item.
                adapter.addDownload(download);
            } else if (MyApplication.currentActivity instanceof FullScreenShow) {

                // Unlike the later status handlers, onAdded does not call into FullScreenShow; it
                // only sets the flag.
                Flags.pendingRefresh = true;
            } else {

                // Any other non-null activity only sets the shared flag; the download object
                // itself is not kept anywhere.
                Flags.pendingRefresh = true;

            }
        } catch (Exception e) {
            // Printing instead of rethrowing means a UI failure never propagates out of onAdded.
            e.printStackTrace();
        }

    }

    /**
     * error and throwable are not read; the row is refreshed only from the download object.
     */
    @Override
    public void onError(Download download, Error error, Throwable throwable) {
        try {
            // As in the other handlers, a null activity drops the event without setting the flag.
            if (MyApplication.currentActivity == null) {
            } else if (MyApplication.currentActivity instanceof MainActivity) {

                FileAdapter adapter;

                // Same page-1 reattachment as in onAdded(); a null adapter afterwards makes the update
                // below throw into the catch.
                if (((MainActivity) MyApplication.currentActivity).filesFragment == null || ((MainActivity) MyApplication.currentActivity).filesFragment.adapter == null) {
                    ((MainActivity) MyApplication.currentActivity).filesFragment = ((FilesFragment) ((MainActivity) MyApplication.currentActivity).pagerAdapter.getItem(1));
                    adapter = ((MainActivity) MyApplication.currentActivity).filesFragment.adapter;
                } else
                    adapter = ((MainActivity) MyApplication.currentActivity).filesFragment.adapter;

                // Only the success handler onCompleted() passes a real uri; every other status update passes
                // an empty one.
                adapter.updateDownload(download, -1, 0, "");
            } else if (MyApplication.currentActivity instanceof FullScreenShow) {

                // The flag is set before the button update, so it stays set even if
                // updateDownloadButton throws.
                Flags.pendingRefresh = true;
                ((FullScreenShow) MyApplication.currentActivity).updateDownloadButton(download);

            } else {

                Flags.pendingRefresh = true;

            }
        } catch (Exception e) {
            // Also catches the NullPointerException or ClassCastException that the reattachment
            // path can cause.
            e.printStackTrace();
        }

    }

    @Override
    public void onCompleted(Download download) {
        //download success
        try {
            // Order matters here. The uri must be taken before the download's notification is
            // cancelled and it is removed from the fetch instance. The UI update runs only after both.
            // If onDownloadComplete throws, neither removal happens and no UI is updated.
            String uri = DownloadHelper.onDownloadComplete(download);

            // The same download id is used for the notification and for the fetch removal on the
            // next line.
            MyApplication.fetchNotificationManager.cancelNotification(download.getId());
            MyApplication.getFetchInstance().remove(download.getId());

            // Removal has already happened by this point, so it takes place even when no activity
            // is current; only the screen update is skipped.
            if (MyApplication.currentActivity == null) {
            } else if (MyApplication.currentActivity instanceof MainActivity) {

                FileAdapter adapter;

                if (((MainActivity) MyApplication.currentActivity).filesFragment == null || ((MainActivity) MyApplication.currentActivity).filesFragment.adapter == null) {
                    ((MainActivity) MyApplication.currentActivity).filesFragment = ((FilesFragment) ((MainActivity) MyApplication.currentActivity).pagerAdapter.getItem(1));
                    adapter = ((MainActivity) MyApplication.currentActivity).filesFragment.adapter;
                } else
                    adapter = ((MainActivity) MyApplication.currentActivity).filesFragment.adapter;

                // The -1 and 0 are the same fixed arguments every handler passes to
                // updateDownload; only the uri changes here.
                adapter.updateDownload(download, -1, 0, uri);

            } else if (MyApplication.currentActivity instanceof FullScreenShow) {

                // Same order as the other handlers: flag first, then the button update.
                Flags.pendingRefresh = true;
                ((FullScreenShow) MyApplication.currentActivity).updateDownloadButton(download);

            } else {

                Flags.pendingRefresh = true;

            }
        } catch (Exception e) {
            // Also catches failures from cancelNotification or remove; if either throws, every
            // later step, including the UI update, is skipped.
            e.printStackTrace();
        }
    }

    /**
     * Per-block updates are ignored; progress reaches the UI only through onProgress.
     */
    @Override
    public void onDownloadBlockUpdated(Download download, DownloadBlock downloadBlock, int totalBlocks) {
    }

    /**
     * Unlike the status handlers, progress does not go through updateDownload; it writes the
     * matching list items directly.
     */
    @Override
    public void onProgress(Download download, long etaInMilliSeconds, long downloadedBytesPerSecond) {
        try {
            if (MyApplication.currentActivity == null) {
            } else if (MyApplication.currentActivity instanceof MainActivity) {

                // Unlike the other handlers, reattachment here updates nothing for this event.
                // Later calls reach the scan only once the stored fragment has a non-null adapter.
                if (((MainActivity) MyApplication.currentActivity).filesFragment == null || ((MainActivity) MyApplication.currentActivity).filesFragment.adapter == null) {
                    ((MainActivity) MyApplication.currentActivity).filesFragment = ((FilesFragment) ((MainActivity) MyApplication.currentActivity).pagerAdapter.getItem(1));
                } else {
                    FileAdapter adapter = ((MainActivity) MyApplication.currentActivity).filesFragment.adapter;

                    // Linear scan over every item. Every DownloadItem whose id matches gets the
                    // newer download and its speed, not just the first match.
                    for (int i = 0; i < adapter.items.size(); i++)
                        if (adapter.items.get(i) instanceof FileAdapter.DownloadItem) {
                            // item is the same object changed below, so the payload given to
                            // notifyItemChanged already holds the new download and speed.
                            FileAdapter.DownloadItem item = (FileAdapter.DownloadItem) adapter.items.get(i);
                            // Rows that are not DownloadItem, or that carry another id, are
                            // skipped. If no row matches, the progress event changes nothing.
                            if (((FileAdapter.DownloadItem) adapter.items.get(i)).id == (download.getId())) {
                                ((FileAdapter.DownloadItem) adapter.items.get(i)).download = download;
                                ((FileAdapter.DownloadItem) adapter.items.get(i)).bytesPerSecond = downloadedBytesPerSecond;
                                // Only position i is notified, with item as the payload, instead
                                // of refreshing the whole list.
                                adapter.notifyItemChanged(i, item);
                            }
                        }
                }
            } else if (MyApplication.currentActivity instanceof FullScreenShow) {

                // In FullScreenShow progress goes to updateDownloadProgress, not to
                // updateDownloadButton as the status handlers do.
                Flags.pendingRefresh = true;
                ((FullScreenShow) MyApplication.currentActivity).updateDownloadProgress(download);

            } else {

                // Progress is not kept for other screens; only the flag records that something
                // changed.
                Flags.pendingRefresh = true;

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Paused, resumed, cancelled, removed, deleted and queued share one body: for MainActivity a
     * row update with an empty uri, for FullScreenShow the flag plus a button update.
     */
    @Override
    public void onPaused(Download download) {
        try {
            if (MyApplication.currentActivity == null) {
            } else if (MyApplication.currentActivity instanceof MainActivity) {

                FileAdapter adapter;

                if (((MainActivity) MyApplication.currentActivity).filesFragment == null || ((MainActivity) MyApplication.currentActivity).filesFragment.adapter == null) {
                    ((MainActivity) MyApplication.currentActivity).filesFragment = ((FilesFragment) ((MainActivity) MyApplication.currentActivity).pagerAdapter.getItem(1));
                    adapter = ((MainActivity) MyApplication.currentActivity).filesFragment.adapter;
                } else
                    adapter = ((MainActivity) MyApplication.currentActivity).filesFragment.adapter;

                // The row's new state comes entirely from the download object passed in.
                adapter.updateDownload(download, -1, 0, "");
            } else if (MyApplication.currentActivity instanceof FullScreenShow) {

                Flags.pendingRefresh = true;
                ((FullScreenShow) MyApplication.currentActivity).updateDownloadButton(download);

            } else {

                Flags.pendingRefresh = true;

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Resumed is handled exactly like paused; any difference in the row must come from the
     * download's own status.
     */
    @Override
    public void onResumed(Download download) {
        try {
            if (MyApplication.currentActivity == null) {
            } else if (MyApplication.currentActivity instanceof MainActivity) {

                FileAdapter adapter;

                if (((MainActivity) MyApplication.currentActivity).filesFragment == null || ((MainActivity) MyApplication.currentActivity).filesFragment.adapter == null) {
                    ((MainActivity) MyApplication.currentActivity).filesFragment = ((FilesFragment) ((MainActivity) MyApplication.currentActivity).pagerAdapter.getItem(1));
                    adapter = ((MainActivity) MyApplication.currentActivity).filesFragment.adapter;
                } else
                    adapter = ((MainActivity) MyApplication.currentActivity).filesFragment.adapter;

                // Same fixed -1, 0 and empty-uri arguments as the other non-success handlers.
                adapter.updateDownload(download, -1, 0, "");
            } else if (MyApplication.currentActivity instanceof FullScreenShow) {

                Flags.pendingRefresh = true;
                ((FullScreenShow) MyApplication.currentActivity).updateDownloadButton(download);

            } else {

                Flags.pendingRefresh = true;

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Waiting for network is not shown; the row keeps its last state until another event arrives.
     */
    @Override
    public void onWaitingNetwork(Download download) {
    }

    /**
     * Unlike onCompleted, this neither cancels the notification nor removes the download from
     * fetch; only the UI is updated.
     */
    @Override
    public void onCancelled(Download download) {
        try {
            if (MyApplication.currentActivity == null) {
            } else if (MyApplication.currentActivity instanceof MainActivity) {

                FileAdapter adapter;

                if (((MainActivity) MyApplication.currentActivity).filesFragment == null || ((MainActivity) MyApplication.currentActivity).filesFragment.adapter == null) {
                    ((MainActivity) MyApplication.currentActivity).filesFragment = ((FilesFragment) ((MainActivity) MyApplication.currentActivity).pagerAdapter.getItem(1));
                    adapter = ((MainActivity) MyApplication.currentActivity).filesFragment.adapter;
                } else
                    adapter = ((MainActivity) MyApplication.currentActivity).filesFragment.adapter;

                // Cancellation updates the existing row rather than deleting it.
                adapter.updateDownload(download, -1, 0, "");
            } else if (MyApplication.currentActivity instanceof FullScreenShow) {

                Flags.pendingRefresh = true;
                ((FullScreenShow) MyApplication.currentActivity).updateDownloadButton(download);

            } else {

                Flags.pendingRefresh = true;

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Removal goes to updateDownload like any status change; no separate delete call is made on
     * the adapter.
     */
    @Override
    public void onRemoved(Download download) {
        try {
            if (MyApplication.currentActivity == null) {
            } else if (MyApplication.currentActivity instanceof MainActivity) {

                FileAdapter adapter;

                if (((MainActivity) MyApplication.currentActivity).filesFragment == null || ((MainActivity) MyApplication.currentActivity).filesFragment.adapter == null) {
                    ((MainActivity) MyApplication.currentActivity).filesFragment = ((FilesFragment) ((MainActivity) MyApplication.currentActivity).pagerAdapter.getItem(1));
                    adapter = ((MainActivity) MyApplication.currentActivity).filesFragment.adapter;
                } else
                    adapter = ((MainActivity) MyApplication.currentActivity).filesFragment.adapter;

                // The row is updated in place with an empty uri, as for every non-success event.
                adapter.updateDownload(download, -1, 0, "");
            } else if (MyApplication.currentActivity instanceof FullScreenShow) {

                Flags.pendingRefresh = true;
                ((FullScreenShow) MyApplication.currentActivity).updateDownloadButton(download);

            } else {

                Flags.pendingRefresh = true;

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Deletion follows the same path as removal: a row update or a flag plus a button update.
     */
    @Override
    public void onDeleted(Download download) {

        try {
            if (MyApplication.currentActivity == null) {
            } else if (MyApplication.currentActivity instanceof MainActivity) {

                FileAdapter adapter;

                if (((MainActivity) MyApplication.currentActivity).filesFragment == null || ((MainActivity) MyApplication.currentActivity).filesFragment.adapter == null) {
                    ((MainActivity) MyApplication.currentActivity).filesFragment = ((FilesFragment) ((MainActivity) MyApplication.currentActivity).pagerAdapter.getItem(1));
                    adapter = ((MainActivity) MyApplication.currentActivity).filesFragment.adapter;
                } else
                    adapter = ((MainActivity) MyApplication.currentActivity).filesFragment.adapter;

                adapter.updateDownload(download, -1, 0, "");
            } else if (MyApplication.currentActivity instanceof FullScreenShow) {

                Flags.pendingRefresh = true;
                ((FullScreenShow) MyApplication.currentActivity).updateDownloadButton(download);

            } else {

                Flags.pendingRefresh = true;

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Queued events also refresh the row, so a download re-queued after a pause shows its new
     * status through updateDownload.
     */
    @Override
    public void onQueued(Download download, boolean waitingOnNetwork) {
        try {
            if (MyApplication.currentActivity == null) {
            } else if (MyApplication.currentActivity instanceof MainActivity) {

                FileAdapter adapter;

                // Same page-1 reattachment as in the other handlers; waitingOnNetwork is not used.
                if (((MainActivity) MyApplication.currentActivity).filesFragment == null || ((MainActivity) MyApplication.currentActivity).filesFragment.adapter == null) {
                    ((MainActivity) MyApplication.currentActivity).filesFragment = ((FilesFragment) ((MainActivity) MyApplication.currentActivity).pagerAdapter.getItem(1));
                    adapter = ((MainActivity) MyApplication.currentActivity).filesFragment.adapter;
                } else
                    adapter = ((MainActivity) MyApplication.currentActivity).filesFragment.adapter;

                adapter.updateDownload(download, -1, 0, "");
            } else if (MyApplication.currentActivity instanceof FullScreenShow) {

                Flags.pendingRefresh = true;
                ((FullScreenShow) MyApplication.currentActivity).updateDownloadButton(download);

            } else {

                Flags.pendingRefresh = true;

            }
        } catch (Exception e) {
            // As in every non-empty handler, the exception is printed and not rethrown.
            e.printStackTrace();
        }
    }

    /**
     * onStarted does nothing; the block list and block count are ignored.
     */
    @Override
    public void onStarted(Download download, List<? extends DownloadBlock> downloadBlocks, int totalBlocks) {
    }

}
