/* Stand-in for the Fetch download library's FetchListener (com.tonyodev.fetch2; not served). Every call arrives on the main thread. */
package com.tonyodev.fetch2;

import com.tonyodev.fetch2core.DownloadBlock;

import java.util.List;

public interface FetchListener {
    /** Added. */
    void onAdded(Download download);

    /** Queued. */
    void onQueued(Download download, boolean waitingOnNetwork);

    /** Waiting for the network (never sent here). */
    void onWaitingNetwork(Download download);

    /** Completed. */
    void onCompleted(Download download);

    /** Failed. */
    void onError(Download download, Error error, Throwable throwable);

    /** A block's progress (never sent here: transfers run in one piece). */
    void onDownloadBlockUpdated(Download download, DownloadBlock downloadBlock, int totalBlocks);

    /** Started. */
    void onStarted(Download download, List<? extends DownloadBlock> downloadBlocks, int totalBlocks);

    /** Progress: the time left in ms (-1 unknown) and the speed in bytes per second. */
    void onProgress(Download download, long etaInMilliSeconds, long downloadedBytesPerSecond);

    /** Paused. */
    void onPaused(Download download);

    /** Resumed. */
    void onResumed(Download download);

    /** Cancelled. */
    void onCancelled(Download download);

    /** Removed (the file stays). */
    void onRemoved(Download download);

    /** Deleted (the file too). */
    void onDeleted(Download download);
}
