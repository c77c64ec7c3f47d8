/* Stand-in for the Fetch download library's FetchListener (com.tonyodev.fetch2; not served). Every call arrives on the main thread. */
package com.tonyodev.fetch2;

import com.tonyodev.fetch2core.DownloadBlock;

import java.util.List;

public interface FetchListener {
    /** Added. */
    void h(Download download);

    /** Queued. */
    void y(Download download, boolean waitingOnNetwork);

    /** Waiting for the network (never sent here). */
    void k(Download download);

    /** Completed. */
    void x(Download download);

    /** Failed. */
    void b(Download download, Error error, Throwable throwable);

    /** A block's progress (never sent here: transfers run in one piece). */
    void d(Download download, DownloadBlock downloadBlock, int totalBlocks);

    /** Started. */
    void a(Download download, List<? extends DownloadBlock> downloadBlocks, int totalBlocks);

    /** Progress: the time left in ms (-1 unknown) and the speed in bytes per second. */
    void c(Download download, long etaInMilliSeconds, long downloadedBytesPerSecond);

    /** Paused. */
    void o(Download download);

    /** Resumed. */
    void n(Download download);

    /** Cancelled. */
    void s(Download download);

    /** Removed (the file stays). */
    void q(Download download);

    /** Deleted (the file too). */
    void u(Download download);
}
