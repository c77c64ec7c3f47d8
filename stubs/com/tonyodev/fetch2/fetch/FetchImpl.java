/* Stand-in for the Fetch download library's FetchImpl (com.tonyodev.fetch2.fetch; not served): a small HTTP download queue.
   Transfers run on a pool of background threads; every callback and answer is posted to the main looper. */
package com.tonyodev.fetch2.fetch;

import android.os.Handler;
import android.os.Looper;

import com.tonyodev.fetch2.Download;
import com.tonyodev.fetch2.Error;
import com.tonyodev.fetch2.Fetch;
import com.tonyodev.fetch2.FetchConfiguration;
import com.tonyodev.fetch2.FetchListener;
import com.tonyodev.fetch2.NetworkType;
import com.tonyodev.fetch2.Priority;
import com.tonyodev.fetch2.Request;
import com.tonyodev.fetch2.Status;
import com.tonyodev.fetch2core.DownloadBlock;
import com.tonyodev.fetch2core.Downloader;
import com.tonyodev.fetch2core.Extras;
import com.tonyodev.fetch2core.Func;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * A small download queue: every state change raises Info.run, so a transfer thread whose run
 * number is stale stops at its next locked check without writing, and listeners receive clones
 * posted to the main looper.
 */
public class FetchImpl implements Fetch {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<FetchListener> listeners = new CopyOnWriteArrayList<>();
    /**
     * Downloads live only in this map for the life of the object, whereas the library keeps them
     * in a database across restarts, so nothing enqueued here survives the process.
     */
    private final Map<Integer, Info> downloads = new LinkedHashMap<>();
    private final FetchConfiguration config;
    private final ExecutorService pool;

    public FetchImpl(FetchConfiguration config) {
        this.config = config;
        pool = Executors.newFixedThreadPool(Math.max(1, config.concurrentLimit), runnable -> {
            Thread thread = new Thread(runnable, "download");
            thread.setDaemon(true);
            return thread;
        });
    }

    /** Never closed: this stand-in has no close(). */
    @Override
    public boolean isClosed() {
        return false;
    }

    @Override
    public Fetch addListener(FetchListener listener) {
        listeners.add(listener);
        return this;
    }

    @Override
    public synchronized Fetch removeAllWithStatus(Status status) {
        for (Iterator<Info> it = downloads.values().iterator(); it.hasNext(); ) {
            Info info = it.next();
            if (info.status == status) {
                info.run++;
                it.remove();
            }
        }
        return this;
    }

    @Override
    public synchronized Fetch enqueue(Request request, Func<Request> func, Func<Error> func2) {
        int id = request.url.hashCode() * 31 + request.file.hashCode();
        if (downloads.containsKey(id)) {
            main.post(() -> func2.call(Error.REQUEST_WITH_ID_ALREADY_EXIST));
            return this;
        }
        Info info = new Info(id, request);
        downloads.put(id, info);
        Download added = info.copy();
        emit(listener -> listener.onAdded(added));
        queue(info);
        main.post(() -> func.call(request));
        return this;
    }

    @Override
    public synchronized Fetch resume(int id) {
        Info info = downloads.get(id);
        if (info != null && (info.status == Status.PAUSED || info.status == Status.ADDED)) {
            info.status = Status.QUEUED;
            Download resumed = info.copy();
            emit(listener -> listener.onResumed(resumed));
            queue(info);
        }
        return this;
    }

    @Override
    public synchronized Fetch pause(int id) {
        Info info = downloads.get(id);
        if (info != null && (info.status == Status.QUEUED || info.status == Status.DOWNLOADING)) {
            Download paused = stop(info, Status.PAUSED);
            emit(listener -> listener.onPaused(paused));
        }
        return this;
    }

    @Override
    public synchronized Fetch retry(int id) {
        Info info = downloads.get(id);
        if (info != null && (info.status == Status.FAILED || info.status == Status.CANCELLED)) {
            new File(info.file).delete();
            info.downloaded = 0;
            info.total = -1;
            queue(info);
        }
        return this;
    }

    @Override
    public synchronized Fetch remove(int id) {
        Info info = downloads.remove(id);
        if (info != null) {
            Download removed = stop(info, Status.REMOVED);
            emit(listener -> listener.onRemoved(removed));
        }
        return this;
    }

    @Override
    public synchronized Fetch delete(int id) {
        Info info = downloads.remove(id);
        if (info != null) {
            Download deleted = stop(info, Status.DELETED);
            new File(info.file).delete();
            emit(listener -> listener.onDeleted(deleted));
        }
        return this;
    }

    @Override
    public synchronized Fetch getDownloadsInGroup(int groupId, Func<List<Download>> func) {
        List<Download> group = new ArrayList<>();
        for (Info info : downloads.values()) {
            if (info.group == groupId) {
                group.add(info.copy());
            }
        }
        main.post(() -> func.call(group));
        return this;
    }

    private interface Call {
        void on(FetchListener listener);
    }

    private void emit(Call call) {
        main.post(() -> {
            for (FetchListener listener : listeners) {
                call.on(listener);
            }
        });
    }

    /** Ends the current run of a download (its thread stops before its next write) and sets the status. */
    private Download stop(Info info, Status status) {
        info.run++;
        info.status = status;
        return info.copy();
    }

    private void queue(Info info) {
        info.status = Status.QUEUED;
        int run = ++info.run;
        Download queued = info.copy();
        emit(listener -> listener.onQueued(queued, false));
        // Request priority and network type are stored but never read, so queued transfers start
        // in submission order on the fixed pool of concurrentLimit daemon threads, unlike the
        // library, which starts higher-priority downloads first.
        pool.execute(() -> transfer(info, run));
    }

    /** One run of a download: continues the file from its length, reporting progress at most every configured interval. */
    private void transfer(Info info, int run) {
        File file = new File(info.file);
        HttpURLConnection connection = null;
        try {
            long offset;
            synchronized (this) {
                if (info.run != run) {
                    return;
                }
                info.status = Status.DOWNLOADING;
                offset = file.length();
                info.downloaded = offset;
                Download started = info.copy();
                emit(listener -> listener.onStarted(started, Collections.<DownloadBlock>emptyList(), 1));
            }
            if (file.getParentFile() != null) {
                file.getParentFile().mkdirs();
            }
            connection = config.downloader.execute(new Downloader.ServerRequest(info.url, offset));
            int code = connection.getResponseCode();
            if (code >= 300 && code != 416) {
                fail(info, run, code == 404 ? Error.HTTP_NOT_FOUND : Error.REQUEST_NOT_SUCCESSFUL, new IOException("HTTP " + code));
                return;
            }
            if (code != 416) {
                boolean append = code == 206;
                long length = connection.getContentLengthLong();
                OutputStream out;
                synchronized (this) {
                    if (info.run != run) {
                        return;
                    }
                    out = new FileOutputStream(file, append);
                    info.downloaded = append ? offset : 0;
                    info.total = length < 0 ? -1 : info.downloaded + length;
                }
                long start = info.downloaded;
                long began = System.nanoTime();
                long reported = began;
                byte[] buffer = new byte[8192];
                try (InputStream in = connection.getInputStream(); OutputStream output = out) {
                    for (int n; (n = in.read(buffer)) != -1; ) {
                        synchronized (this) {
                            if (info.run != run) {
                                return;
                            }
                            output.write(buffer, 0, n);
                            info.downloaded += n;
                            long now = System.nanoTime();
                            if (now - reported >= config.progressInterval * 1000000L) {
                                reported = now;
                                long speed = (info.downloaded - start) * 1000000000L / Math.max(1, now - began);
                                long eta = info.total < 0 || speed == 0 ? -1 : (info.total - info.downloaded) * 1000 / speed;
                                Download progress = info.copy();
                                emit(listener -> listener.onProgress(progress, eta, speed));
                            }
                        }
                    }
                }
            }
            synchronized (this) {
                if (info.run != run) {
                    return;
                }
                info.status = Status.COMPLETED;
                info.total = info.downloaded;
                Download completed = info.copy();
                emit(listener -> listener.onCompleted(completed));
            }
        } catch (Exception ex) {
            fail(info, run, ex instanceof UnknownHostException ? Error.UNKNOWN_HOST
                    : ex instanceof SocketTimeoutException ? Error.CONNECTION_TIMED_OUT : Error.UNKNOWN_IO_ERROR, ex);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private synchronized void fail(Info info, int run, Error error, Throwable throwable) {
        if (info.run == run) {
            info.status = Status.FAILED;
            Download failed = info.copy();
            emit(listener -> listener.onError(failed, error, throwable));
        }
    }

    /** A download's record; callbacks get copies, which do not change afterwards. */
    private static final class Info implements Download, Cloneable {
        final int id;
        final String url;
        final String file;
        final int group;
        final Priority priority;
        final NetworkType networkType;
        final Extras extras;
        final long created = System.currentTimeMillis();
        Status status = Status.ADDED;
        long downloaded;
        long total = -1;
        /** Which run of the transfer may write; raised whenever a run is stopped or started. */
        int run;

        Info(int id, Request request) {
            this.id = id;
            url = request.url;
            file = request.file;
            group = request.groupId;
            priority = request.priority;
            networkType = request.networkType;
            extras = request.extras;
        }

        Info copy() {
            try {
                return (Info) clone();
            } catch (CloneNotSupportedException ex) {
                throw new AssertionError(ex);
            }
        }

        @Override public int getId() { return id; }
        @Override public String getUrl() { return url; }
        @Override public String getFile() { return file; }
        @Override public Extras getExtras() { return extras; }
        @Override public long getCreated() { return created; }
        @Override public Status getStatus() { return status; }
        @Override public int getProgress() { return status == Status.COMPLETED ? 100 : total > 0 ? (int) (downloaded * 100 / total) : -1; }
    }
}
